/*
 * A plain holder for one day: the day text is stored as given. There is no setter for partidos, so
 * callers fill the list in place through getPartidos.
 */
package com.ixvezo.parser.common;

import java.util.ArrayList;
import java.util.List;

/**
 * One listed day: its text as the listing writes it ("Miércoles 16 Diciembre", "Wednesday 16th
 * December" or "16/12/2026") and its matches in listing order.
 */
public class Dia {

	String dia;
	List<Partido> partidos = new ArrayList<Partido>();

	public String getDia() {
		return dia;
	}

	public void setDia(String dia) {
		this.dia = dia;
	}

	public List<Partido> getPartidos() {
		return partidos;
	}
}
