/*
 * A week as an ordered list of days, each holding its matches.
 */
package com.ixvezo.parser.common;

import java.util.ArrayList;
import java.util.List;

public class Semana {

	List<Dia> dias = new ArrayList<Dia>();

	public List<Dia> getDias() {
		return dias;
	}

	public void setDias(List<Dia> dias) {
		this.dias = dias;
	}
	
	/**
	 * The most recently added day, where parsear appends matches; with no days it throws
	 * IndexOutOfBoundsException.
	 */
	public Dia getDia()
	{
		return dias.get(dias.size() - 1);
	}
	
	public void print()
	{
		for (Dia dia : dias) {
			System.out.println(dia.getDia());
			for (Partido p : dia.getPartidos())
			{
				System.out.println(p.getCompeticion() +" " + p.getEquipo1() + " - " + p.getEquipo2() 
						+ " " + p.getCanal() + " " + p.getHora());
			}
			System.out.println("-------------------------------");
		}
	}
}
