/*
 * A single list row of one of seven kinds, tagged by tipo, where item holds a Partido, a String or
 * a Separador depending on that kind. Each setter assigns both fields together. The getters cast
 * item without checking tipo, so callers test the kind with an isX method first. Favorite and
 * match rows both carry a Partido.
 */
package com.ixvezo.gui;

import android.content.Context;

import com.ixvezo.R;
import com.ixvezo.parser.common.Partido;

public class RowItem {
	
	public static final int TIPO_FAVORITO = 0;
	public static final int TIPO_PARTIDO = 1;
	public static final int TIPO_SEPARADOR_OTROS = 2;
	public static final int TIPO_SEPARADOR_DIA = 3;
	public static final int TIPO_SEPARADOR_EQUIPO = 4;
	
	public static final int TIPO_NO_PARTIDOS = 5;
	public static final int TIPO_NO_FAVORITOS = 6;
	
	
	
	private int tipo;
	/**
	 * Holds a Partido for favorite and match rows, a Separador for day rows, and a display String
	 * for every other kind.
	 */
	private Object item;

	
	public void setFavorito(Partido partido){
		this.tipo = TIPO_FAVORITO;
		this.item = partido;
	}
	
	public void setPartido(Partido partido){
		this.tipo = TIPO_PARTIDO;
		this.item = partido;
	}
	
	public void setSeparadorOtros(Context c){	
		// The "otros", no-matches and no-favorites rows store a localized message that is read
		// back through getSeparador.
		item = c.getString(R.string.Otros2);
		this.tipo = TIPO_SEPARADOR_OTROS;
	}
	
	public void setSeparadorDia(String string, boolean expandirDia){
		this.item = new Separador(string,expandirDia);
		this.tipo = TIPO_SEPARADOR_DIA;
	}
	
	public void setSeparadorEquipo(String string){
		this.item = string;
		this.tipo = TIPO_SEPARADOR_EQUIPO;
	}
	
	public void setNoPartidos(Context c){
		this.item = c.getString(R.string.no1);
		this.tipo = TIPO_NO_PARTIDOS;
	}
	
	public void setNoFavoritos(Context c){
		this.item = c.getString(R.string.no2);
		this.tipo = TIPO_NO_FAVORITOS;
	}
	
	/**
	 * Performs the same cast as getPartido and throws ClassCastException when the row does not
	 * hold a Partido.
	 */
	public Partido getFavorito(){
		return (Partido)this.item;
	}
	
	public Partido getPartido(){
		return (Partido)this.item;
	}
	
	/**
	 * Valid for the "otros", team-separator, no-matches and no-favorites rows, which all store a
	 * String.
	 */
	public String getSeparador(){
		return (String)this.item;
	}
	
	public Separador getSeparadorDia(){
		return (Separador)this.item;
	}
	
	public boolean isFavorito(){
		return this.tipo == TIPO_FAVORITO;
	}

	public boolean isPartido(){
		return this.tipo == TIPO_PARTIDO;
	}
	
	public boolean isSeparadorOtro(){
		return this.tipo == TIPO_SEPARADOR_OTROS;
	}
	
	public boolean isSeparadorEquipo(){
		return this.tipo == TIPO_SEPARADOR_EQUIPO;
	}
	
	public boolean isSeparadorDia(){
		return this.tipo == TIPO_SEPARADOR_DIA;
	}

	public boolean isNoPartidos(){
		return this.tipo == TIPO_NO_PARTIDOS;
	}
	
	public boolean isNoFavoritos(){
		return this.tipo == TIPO_NO_FAVORITOS;
	}
	
}
