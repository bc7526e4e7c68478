/*
 * Static helpers that turn a Partido into Alarma rows stored through BD, and find, insert, update
 * or delete those rows. desActivarAlarma chains the steps in order: it shows a cancellable loading
 * dialog, starts the activity's calendar, deletes the event recorded in idCalendar, and only then
 * removes the local row. The dialog is hidden and a toast shown on every outcome.
 */
package com.ixvezo.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.bd.BD;
import com.ixvezo.R;
import com.ixvezo.TeleFutbolActivity;
import com.ixvezo.calendario.ICalendarioListener;
import com.ixvezo.dao.Alarma;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AlarmaHelper {

	/**
	 * Builds a probe Alarma from the match's teams, day, hour, competition and channel, and lists
	 * id and horaAlarma for BD.getBy to leave out, so a stored alarm for the same match is found
	 * whatever its alarm time; returns the first hit or null.
	 */
	public static Alarma getAlarmaByPartido(Partido p){
		Alarma a = new Alarma();
		a.equipo1 = p.getEquipo1();
		a.equipo2 = p.getEquipo2();
		a.fecha = p.getDia().getDia();
		a.hora = p.getHora();
		a.competicion = p.getCompeticion();
		a.canal = p.getCanal();
		List<String> excluir = new ArrayList<String>();
		excluir.add("id");
		excluir.add("horaAlarma");
		List<Alarma> alarmas = BD.get().getBy(a,excluir);
		 
		if(alarmas.size()>0) return alarmas.get(0);
		return null;
	}
	
	/**
	 * The alarm time defaults to the match hour, and the id comes from insert, narrowed from long
	 * to int.
	 */
	public static Alarma insertarAlarmaByPartido(Partido p){
		Alarma a = new Alarma();
		a.equipo1 = p.getEquipo1();
		a.equipo2 = p.getEquipo2();
		a.fecha = p.getDia().getDia();
		a.hora = p.getHora();
		a.canal = p.getCanal();
		a.competicion = p.getCompeticion();
		a.horaAlarma = p.getHora();
		a.id = (int)a.insert();
		return a;
	}
	
	/**
	 * Stores the chosen alarm time and the calendar event id, which desActivarAlarma later passes
	 * to eliminarEvento.
	 */
	public static Alarma insertarAlarmaByPartido(Partido p,String fecha,String hora,String id){
		Alarma a = new Alarma();
		a.equipo1 = p.getEquipo1();
		a.equipo2 = p.getEquipo2();
		a.fecha = p.getDia().getDia();
		a.hora = p.getHora();
		a.horaAlarma = hora;
		a.canal = p.getCanal();
		a.competicion = p.getCompeticion();
		a.idCalendar = id;
		a.id = (int)a.insert();
		return a;
	}
	
	/**
	 * Only horaAlarma changes before the row is updated.
	 */
	public static Alarma modificarAlarma(Alarma a,String fecha, String hora){
		a.horaAlarma = hora;
		a.update();
		return a;
	}
	
	public static void eliminarAlarmaByPartido(Partido p){
		Alarma a = getAlarmaByPartido(p);
		if(a!=null)
			a.delete();
	}
	public static void activarAlarma(final Context context,final Alarma alarma, final Date fecha,final Class servicio,final Class alarmaClass){
	}
	public static void desActivarAlarma(final TeleFutbolActivity context,final Alarma alarma,final Partido p){
		// Cancelling only dismisses the dialog; the calendar calls below still run and hide it
		// again when they finish.
		Utils.mostrarCargandoCancelable(context,context.getString(R.string.eliminando), new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
		});
		
		context.getCalendario().iniciar(new ICalendarioListener() {
			@Override
			public void onOK(String t) {
				context.getCalendario().eliminarEvento(alarma.idCalendar,new ICalendarioListener() {
					@Override
					public void onOK(String t) {
						eliminarAlarmaByPartido(p);
						Utils.ocultarCargando();
						Toast.makeText(context,context.getString(R.string.alarmaOF) , Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onError(int code) {
						// 410/404: the event no longer exists in the calendar, so the local alarm is removed too
						if(code == 410 || code == 404){
							eliminarAlarmaByPartido(p);
							Utils.ocultarCargando();
							Toast.makeText(context,context.getString(R.string.alarmaOF) , Toast.LENGTH_SHORT).show();
						}else{
							// Any other error keeps the local alarm, so the calendar event and the
							// row stay paired.
							Utils.ocultarCargando();
							Toast.makeText(context, context.getString(R.string.errorEli), Toast.LENGTH_LONG).show();		
						}
					}
				});
			}

			@Override
			public void onError(int code) {
				Utils.ocultarCargando();
				Toast.makeText(context, context.getString(R.string.errorEli2), Toast.LENGTH_LONG).show();		
			}
		});
	}
	/**
	 * For example, "7" becomes the clause id=7, while "7 OR 1=1" or null returns null without
	 * querying.
	 */
	public static Alarma getById(String id){
		// only numeric ids are put into the WHERE clause
		if(id==null || !id.matches("-?\\d+")) return null;
		List<Alarma> res = BD.get().getByWHERE(Alarma.class, "id="+id);
		if(res.size()>0) return res.get(0);
		return null;
	}
	
	public static boolean existenAlarmas(){
		List<Alarma> alarmas = BD.get().getAll(Alarma.class);
		return alarmas.size()>0;
	}
}
