/*
 * Static helpers: turning a day text and an optional "HH:mm" time into a Date, mapping Spanish or
 * English month names to 0-based numbers, probing Internet access, and showing alerts and a
 * loading dialog. Two static fields are shared between calls: a Gson built on first use and the
 * single ProgressDialog, which the show methods replace and ocultarCargando dismisses and clears.
 */
package com.ixvezo.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.gson.Gson;
import com.ixvezo.dao.Alarma;
import com.ixvezo.parser.common.Dia;
import com.ixvezo.parser.common.Partido;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

	private static final String ENERO = "Enero";
	private static final String ENERO_ENG = "January";

	private static final String FEBRERO = "Febrero";
	private static final String FEBRERO_ENG = "February";

	private static final String MARZO = "Marzo";
	private static final String MARZO_ENG = "March";

	private static final String ABRIL = "Abril";
	private static final String ABRIL_ENG = "April";
	
	private static final String MAYO_ENG = "May";
	private static final String MAYO = "Mayo";

	private static final String JUNIO = "Junio";
	private static final String JUNIO_ENG = "June";

	private static final String JULIO = "Julio";
	private static final String JULIO_ENG = "July";

	private static final String AGOSTO = "Agosto";
	private static final String AGOSTO_ENG = "August";
	
	private static final String NOVIEMBRE = "Noviembre";
	private static final String NOVIEMBRE_ENG = "November";

	private static final String SEPTIEMBRE = "Septiembre";
	private static final String SEPTIEMBRE_ENG = "September";

	private static final String OCTUBRE = "Octubre";
	private static final String OCTUBRE_ENG = "October";

	private static final String DICIEMBRE = "Diciembre";
	private static final String DICIEMBRE_ENG = "December";

	
	private static Gson gson;
	/**
	 * The one loading dialog being tracked; null means none is shown.
	 */
	private static ProgressDialog cargando;

	public static Gson getGson(){
		if (gson == null)
		{
			gson = new Gson();
		}
		
		return gson;
	}
	
	public static Date getDateByPartido(Partido partido)
	{
		return getDateByDia(partido.getDia());
	}
	
	/**
	 * Accepts "dd/MM/yyyy" as a single token, or "Weekday Day Month": "Sabado 3 Septiembre" gives
	 * Date(anyo, 8, 3) at local midnight. getYear counts years since 1900, as this Date
	 * constructor expects, so the year is always the current one. Only a ParseException falls back
	 * to now; a bad day number or missing month token throws.
	 */
	@SuppressWarnings("deprecation")
	public static Date getDateByDia(Dia diaSemana)
	{
		Date date;
		
		try
		{
			int anyo = new Date().getYear();
			
			String[] partes = diaSemana.getDia().split("\\ ");
			
			if (partes.length == 1)
			{
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");   
				
				date = formatter.parse(diaSemana.getDia()); 				
			}
			else
			{			
				int mes = getMes(partes[2]);
				String dia = partes[1];
			
				// Strip ordinal suffixes such as "2nd" or "21st"
				if (dia.length() == 3)
				{
					dia = dia.substring(0,1);
				}
				// "2nd" (length 3) becomes "2" above, "21st" becomes "21" here, and "12" is kept.
				if (dia.length() > 3)
				{
					dia = dia.substring(0,2);
				}
			
				// getMes is 0-based like Date months; an unrecognised month gives 0, January.
				date = new Date(anyo, mes, Integer.parseInt(dia));				
			}			
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			Log.e("IxveZo", "Error getDateByDia " + diaSemana.getDia());
			date = new Date();
		}
		return date;
	}

	public static Date getDateHorasByPartido(Partido partido)
	{
		return getDateHorasByStrings(partido.getDia().getDia(), partido.getHora()); 
	}
	
	public static Date getDateHorasByAlarma(Alarma alarma)
	{
		return getDateHorasByStrings(alarma.fecha, alarma.horaAlarma);
	}
	
	/**
	 * Same day rules as getDateByDia plus hora as "HH:mm": ("Lunes 5 Septiembre", "20:00") gives
	 * Date(anyo, 8, 5, 20, 0). A single-token fecha is parsed with hora as "dd/MM/yyyy HH:mm". Any
	 * exception, such as a hora without ":", returns the current time.
	 */
	@SuppressWarnings("deprecation")
	public static Date getDateHorasByStrings(String fecha, String hora)
	{
		Date date;
		try{
			int anyo = new Date().getYear();
			
			String[] partes = fecha.split("\\ ");
			
			if (partes.length == 1)
			{
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");   				
				
				date = formatter.parse(fecha + " " + hora); 				
			}
			else
			{
				int mes = getMes(partes[2]);
				String dia = partes[1];
				
				if (dia.length() == 3)
				{
					dia = dia.substring(0,1);
				}
				if (dia.length() > 3)
				{
					dia = dia.substring(0,2);
				}
				
				String[] horasSplit = hora.split(":");
				int horas = Integer.parseInt(horasSplit[0]);
				int minutos = Integer.parseInt(horasSplit[1]);
				
				date = new Date(anyo, mes, Integer.parseInt(dia), horas, minutos);
			}
		}
		catch (Exception e) {
			Log.e("IxveZo", "Error getDateHorasByStrings " + fecha + " " + hora);
			e.printStackTrace();
			date = new Date();
		}
		
		return date;
	}
	
	/**
	 * The button's null listener just closes the dialog; back also closes it, since it is
	 * cancelable.
	 */
	public static void mostrarAlert(Context contexto, String mensaje)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		builder.setMessage(mensaje)
	   	   	.setCancelable(true)
	   	   	.setPositiveButton("Aceptar", null);
		
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	/**
	 * Now minus one calendar day at the same time; Calendar rolls months and years over, so 1
	 * March gives the last day of February.
	 */
	@SuppressWarnings("deprecation")
	public static Date getAyer()
	{
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.add(Calendar.DATE, -1);
		
		return c.getTime();		
	}
	
	/**
	 * Tests substrings in month order and returns the first hit, 0 to 11, so "Septiembre," still
	 * gives 8. No match returns 0, the same as January.
	 */
	public static int getMes(String texto)
	{
		int i = 0;
		
		if (texto.indexOf(ENERO) > -1 || texto.indexOf(ENERO_ENG) > -1 )
		{
			i = 0;
		}
		else if (texto.indexOf(FEBRERO) > -1 || texto.indexOf(FEBRERO_ENG) > -1 )
		{
			i = 1;
		}
		else if (texto.indexOf(MARZO) > -1 || texto.indexOf(MARZO_ENG) > -1 )
		{
			i = 2;
		}		
		else if (texto.indexOf(ABRIL) > -1 || texto.indexOf(ABRIL_ENG) > -1 )
		{
			i = 3;
		}		
		else if (texto.indexOf(MAYO) > -1 || texto.indexOf(MAYO_ENG) > -1 )
		{
			i = 4;
		}		
		else if (texto.indexOf(JUNIO) > -1 || texto.indexOf(JUNIO_ENG) > -1 )
		{
			i = 5;
		}
		else if (texto.indexOf(JULIO) > -1 || texto.indexOf(JULIO_ENG) > -1 )
		{
			i = 6;
		}
		else if (texto.indexOf(AGOSTO) > -1 || texto.indexOf(AGOSTO_ENG) > -1 )
		{
			i = 7;
		}
		else if (texto.indexOf(SEPTIEMBRE) > -1 || texto.indexOf(SEPTIEMBRE_ENG) > -1)
		{
			i = 8;
		}
		else if (texto.indexOf(OCTUBRE) > -1 || texto.indexOf(OCTUBRE_ENG) > -1)
		{
			i = 9;			
		}		
		else if (texto.indexOf(NOVIEMBRE) > -1 || texto.indexOf(NOVIEMBRE_ENG) > -1)
		{
			i = 10;			
		}		
		else if (texto.indexOf(DICIEMBRE) > -1 || texto.indexOf(DICIEMBRE_ENG) > -1)
		{
			i = 11;
		}
		return i;
	}
	
	/**
	 * True only when a network is active and the request answers 200 within a 1500 ms connect
	 * timeout. It blocks the calling thread; an IOException is logged and counts as no Internet.
	 */
	public static boolean tieneInternet(Context context) 
	{
	    boolean hayInternet = false;
	    
	    if(isNetworkAvailable(context)) 
	    {
			try {
				HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
				urlc.setRequestProperty("User-Agent", "Test");
				urlc.setRequestProperty("Connection", "close");
				urlc.setConnectTimeout(1500); 
				urlc.connect();
		        if (urlc.getResponseCode() == 200)
		        {		        	
		        	hayInternet = true;
		        }
			} catch (IOException e) {
				Log.e("IxveZo", "Error checking internet connection", e);
			}
		} 
	    else 
	    {
			Log.d("IxveZo", "No network available!");
	    }

	    return hayInternet;
	}

	/**
	 * Only checks that an active network is reported; tieneInternet then checks that it reaches a
	 * server.
	 */
	private static boolean isNetworkAvailable(Context contexto) {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) contexto.getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    
	    return activeNetworkInfo != null;
	}

	public static void mostrarCargando(Activity actividad)
	{
		mostrarCargando(actividad, "Cargando...");
	}
	
	/**
	 * If a dialog is already shown, it is dismissed and this method calls itself once more, now
	 * taking the null branch, so one dialog remains. Errors while showing are printed and
	 * swallowed.
	 */
	public static void mostrarCargando(Activity actividad, String texto)
	{
		try
		{
			if (cargando == null)
			{
				cargando = ProgressDialog.show(actividad, "", texto, true);
			}		
			else
			{
				ocultarCargando();
				mostrarCargando(actividad, texto);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replaces any current dialog; listener runs when the user cancels, which does not clear
	 * cargando.
	 */
	public static void mostrarCargandoCancelable(Activity actividad, String texto, DialogInterface.OnCancelListener listener)
	{
		try
		{
			if (cargando != null)
			{
				ocultarCargando();
			}
			
			cargando = ProgressDialog.show(actividad, "", texto, true);
			cargando.setCancelable(true);
			cargando.setOnCancelListener(listener);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * cargando is reset even when dismiss fails, so the next show builds a new dialog.
	 */
	public static void ocultarCargando()
	{
		if (cargando != null)
		{
			try
			{
				cargando.dismiss();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			cargando = null;
		}
	}
}
