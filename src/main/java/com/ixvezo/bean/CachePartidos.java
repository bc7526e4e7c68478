/*
 * Holds a day-by-day list of matches as a JSON string stamped with its creation time, so the list
 * can be kept and later turned back into matches. The constructor clears each match's link to its
 * day before serializing. getPartidos restores those links after parsing and flattens all days
 * into one list. isCache and tiempoCache both measure age from the same timestamp against
 * DURACION_CACHE.
 */
package com.ixvezo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvezo.parser.common.Dia;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CachePartidos {

	/**
	 * How long a cache stays valid: 24 hours in milliseconds, 86,400,000, which still fits in an
	 * int.
	 */
	public static final int DURACION_CACHE = 24 * 60 * 60 * 1000;
	
	/**
	 * Creation time in epoch milliseconds; the validity window starts here.
	 */
	private long fecha = new Date().getTime();
	private String partidos;
	
	public CachePartidos(List<Dia> dias)
	{
		// The day reference is dropped before serializing to avoid cycles
		for (Dia d : dias)
		{
			for (Partido partido : d.getPartidos())
			{
				// This changes the caller's own Partido objects, which are left without a day link
				// after construction.
				partido.setDia(null);
			}
		}
		
		partidos = Utils.getGson().toJson(dias);
	}
	
	
	public boolean isCache()
	{
		// E.g. a cache built at 10:00 is still valid at 09:59 the next day (86,340,000 ms elapsed)
		// and expires at 10:00.
		return new Date().getTime() - fecha < DURACION_CACHE;
	}
	
	/**
	 * Returns "" once the cache has expired; otherwise a message naming the expiry time, fecha
	 * plus 24 hours, formatted in the device's default time zone.
	 */
	public String tiempoCache()
	{
		String mensaje = "";
		
		if (isCache())
		{
			SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
			SimpleDateFormat formatDia = new SimpleDateFormat("dd/MM/yy");
			Date d = new Date(fecha + DURACION_CACHE);
			String horaSiguiente = format.format(d);
			String diaSiguiente = formatDia.format(d);
			
			mensaje += "No puedes actualizar los partidos hasta las " + horaSiguiente + " del día " + diaSiguiente + ". Con la versión PRO se puede actualizar en cualquier momento.";
		}
		
		return mensaje;
	}
	
	public ArrayList<Partido> getPartidos()
	{
		ArrayList<Partido> res = new ArrayList<Partido>();
		Type tipoDias = new TypeToken<List<Dia>>(){}.getType();
		ArrayList<Dia> dias = new Gson().fromJson(partidos, tipoDias);
		
		// Restore the day reference removed before serializing
		for (Dia d : dias)
		{
			for (Partido p : d.getPartidos())
			{
				p.setDia(d);
			}
			
			res.addAll(d.getPartidos());
		}
		
		return res;
	}
	
	
}
