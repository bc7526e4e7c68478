/*
 * Passes pagina to Http.getPagina, keeps the text between the first "</html>" and
 * "</table><html>", and reads it row by row into a Semana. A one-cell row opens a new Dia, and a
 * longer row becomes a Partido added to the latest Dia through Semana.getDia. The first exception
 * ends parsing, and the days built so far are returned. test builds a fixed week without the
 * network.
 */
package com.ixvezo.parser;

import android.util.Log;

import com.ixvezo.parser.common.Dia;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.parser.common.Semana;

import java.util.ArrayList;
import java.util.List;

public class FutbolTele {

	private static final String TAG_TD_FIN = "</td>";
	private static final String TAG_ESTA_SEMANA = "</html>";
	private static final String TAG_TR = "<tr>";
	/**
	 * End of the schedule section; if it is missing, substring(0, -1) in getSemana throws and
	 * parsear returns an empty week.
	 */
	private static final String TAG_FIN_ESTA_SEMANA = "</table><html>";
	private static final String TAG_TR_FIN = "</tr>";
	
	public static final String WEB_ESTA_SEMANA_ENG = "http://www.footballonuktv.com/";
	public static final String WEB_ESTA_SEMANA_ESP = "http://www.futbolenlatele.com/";

	public static final String WEB_SIGUIENTE_SEMANA_ENG = "http://www.footballonuktv.com/index2.php";
	public static final String WEB_SIGUIENTE_SEMANA_ESP = "http://www.futbolenlatele.com/index2.php";
	
	public Semana parsear(String pagina)
	{
		Semana s = new Semana();
		try
		{
			String semana = getSemana(Http.getPagina(pagina));
			
			// Each pass reads the first remaining row, then drops everything through its "</tr>",
			// so the loop ends once no row end is left.
			while (semana.indexOf(TAG_TR_FIN) > -1)
			{
				List<String> columnas = getFila(semana);
				semana = subIndex(semana, TAG_TR_FIN);
				
				// One cell is a day header; zero cells, for example when every value began with
				// "style=", is skipped.
				if (columnas.size() == 1)
				{				
					Dia dia = new Dia();
					dia.setDia(columnas.get(0));
					s.getDias().add(dia);				
				}
				else if (columnas.size() > 0)
				{
					// A match row needs at least six cells: 0 is the competition, 1 and 3 the
					// teams, 4 the channel and 5 the time; cell 2 is not read. Fewer cells, or a
					// match row before any day row, throws and ends the parse.
					Partido p = new Partido();	
					p.setCompeticion(columnas.get(0));
					p.setEquipo1(columnas.get(1).replaceAll("'", "Â´"));
					p.setEquipo2(columnas.get(3).replaceAll("'", "Â´"));
					p.setCanal(columnas.get(4));
					p.setHora(columnas.get(5));
					p.setDia(s.getDia());
					
					s.getDia().getPartidos().add(p);
				}
			}
		}
		catch (Exception e) {
			Log.d("TeleFutbol", "Error parseando: " + e.getMessage());
		}
		
		return s;
	}
	
	/**
	 * Four days, 2 to 5 Septiembre, with two Goltv Liga matches each; every Partido points to its
	 * own Dia, as parsear sets it.
	 */
	public Semana test()
	{	
		Semana s = new Semana();
		
		Dia d = new Dia();
		d.setDia("Viernes 2 Septiembre");
		
		Partido p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Barcelona");
		p.setEquipo2("Madrid");
		p.setHora("00:50");
		d.getPartidos().add(p);
		
		s.getDias().add(d);
		
		p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Real Madrid");
		p.setEquipo2("Sevilla");
		p.setHora("00:55");
		d.getPartidos().add(p);		
		
		d = new Dia();
		d.setDia("Sabado 3 Septiembre");
		
		p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Betis");
		p.setEquipo2("Barcelona");
		p.setHora("20:30");
		d.getPartidos().add(p);
		
		s.getDias().add(d);
		
		p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Espanyol");
		p.setEquipo2("Real Madrid");
		p.setHora("22:00");
		d.getPartidos().add(p);
		
		d = new Dia();
		d.setDia("Domingo 4 Septiembre");
		
		p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Valencia");
		p.setEquipo2("Villarreal");
		p.setHora("22:00");
		d.getPartidos().add(p);
		
		s.getDias().add(d);
		
		p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Barcelona");
		p.setEquipo2("Real Madrid");
		p.setHora("20:00");
		d.getPartidos().add(p);
		
		d = new Dia();
		d.setDia("Lunes 5 Septiembre");
		
		p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Valencia");
		p.setEquipo2("Barcelona");
		p.setHora("22:00");
		d.getPartidos().add(p);
		
		s.getDias().add(d);
		
		p = new Partido();
		p.setCanal("Goltv");
		p.setCompeticion("Liga");
		p.setDia(d);
		p.setEquipo1("Granada");
		p.setEquipo2("Real Madrid");
		p.setHora("20:00");
		d.getPartidos().add(p);
		
		return s;
	}
		
	/**
	 * An empty page gives "", so parsear's loop never runs. Otherwise it keeps what follows the
	 * first "</html>", restarts at the next "<tr>" (re-adding the tag subIndex consumed), cuts
	 * before "</table><html>" and replaces two numeric character references.
	 */
	private String getSemana(String pagina)
	{
		String res = "";

		if (!"".equals(pagina))
		{
			res = subIndex(pagina, TAG_ESTA_SEMANA);
			res = TAG_TR + subIndex(res, TAG_TR);	
			
			res = res.substring(0, res.indexOf(TAG_FIN_ESTA_SEMANA)).replaceAll("&#225;", "Ã¡").replaceAll("&#233;", "Ã©");
		}
		
		return res;
	}
		
	/**
	 * subIndex("a</tr>b", "</tr>") is "b". If marca is missing, indexOf gives -1, so only
	 * marca.length() - 1 leading characters are dropped, e.g. 4 for "</tr>".
	 */
	private String subIndex(String texto, String marca)
	{
		return texto.substring(texto.indexOf(marca) + marca.length());
	}	
	
	/**
	 * Cell texts of the first row in fila, in order. Tags and spaces before a cell's text are
	 * skipped, so an empty cell yields nothing and the next cell's text takes its place:
	 * "<td></td><td>X</td>" gives ["X"], and so does "<td>X</td><td></td>".
	 */
	private List<String> getFila(String fila)
	{
		// parsear's loop guarantees a "</tr>" here; line breaks go so no text cell starts with
		// one.
		String s = fila.substring(0, fila.indexOf(TAG_TR_FIN)).replaceAll("<tr>", "").replaceAll("\n", "").replaceAll("\r", "");		
		List<String> columnas = new ArrayList<String>();
		
		while (s.indexOf(TAG_TD_FIN) > -1)
		{
			String valor = null;
			
			while (valor == null && s.length() > 0)
			{
				// Case-sensitive: a lowercase opening tag is skipped up to an uppercase closing
				// tag.
				if (s.startsWith("<head>"))
				{
					s = s.substring(s.indexOf("</HEAD>") + "</HEAD>".length());
				}
				if ( s.charAt(0) == '<')
				{
					s = s.substring(s.indexOf(">") + 1);
				}
				else if (s.charAt(0) == ' ')
				{
					s = s.substring(getNextChar(s));
				}
				else
				{
					// A later "<" exists because a "</td>" is still ahead; everything through that
					// "</td>" is then consumed.
					valor = s.substring(0, s.indexOf("<")).trim().replaceAll("&nbsp;", " ");
					s = subIndex(s, TAG_TD_FIN);									
				}
			}
			
			// valor stays null only when s ran out.
			if (valor != null && !valor.startsWith("style="))
			{
				columnas.add(valor);
			}
		}
		return columnas;
	}
	
	// Index of the first non-space character after position 0
	private int getNextChar(String texto)
	{
		// Starts at 1 because the caller only calls this when position 0 is a space; "  ab" gives
		// 2, and "   " gives 3, making the caller's substring empty.
		int i = 1;
		
		while (i < texto.length())
		{
			if (texto.charAt(i) != ' ')
			{
				return i;
			}
			else
				i++;
		}
		return texto.length();
	}
}
