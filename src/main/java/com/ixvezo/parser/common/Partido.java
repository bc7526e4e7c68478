/*
 * Holds one televised match and converts it to and from a single ";"-separated line ordered team
 * 1, team 2, time, day text, channel, competition.
 */
package com.ixvezo.parser.common;

public class Partido {

	private static final String SEPARADOR = ";";
	String equipo1;
	String equipo2;
	String hora;
	String canal;
	String competicion;
	Dia dia;

	public String getEquipo1() {
		return equipo1;
	}

	public void setEquipo1(String equipo1) {
		this.equipo1 = equipo1;
	}

	public String getEquipo2() {
		return equipo2;
	}

	public void setEquipo2(String equipo2) {
		this.equipo2 = equipo2;
	}

	public String getHora() {
		return hora;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public String getCanal() {
		return canal;
	}

	public void setCanal(String canal) {
		this.canal = canal;
	}

	public String getCompeticion() {
		return competicion;
	}

	public void setCompeticion(String competicion) {
		this.competicion = competicion;
	}

	public Dia getDia() {
		return dia;
	}

	public void setDia(Dia dia) {
		this.dia = dia;
	}

	/**
	 * Reverses toString, e.g. "A;B;20:00;Lunes 5 Septiembre;C;Liga". A value containing ";" shifts
	 * later fields, and since split drops trailing empty parts an empty competition leaves five
	 * parts, so d[5] throws. The Dia is new and holds only its text, no matches.
	 */
	public static Partido getPartido(String data) {
		Partido res = new Partido();
		
		String[] d = data.split(Partido.SEPARADOR);
		
		res.setEquipo1(d[0]);
		res.setEquipo2(d[1]);
		res.setHora(d[2]);
		
		Dia dia = new Dia();
		dia.setDia(d[3]);
				
		res.setDia(dia);
		
		res.setCanal(d[4]);
		res.setCompeticion(d[5]);
				
		return res;
	}
	/**
	 * Needs dia to be set; null fields print as "null".
	 */
	@Override
	public String toString() {
		return getEquipo1() + SEPARADOR + getEquipo2() + SEPARADOR + getHora() + SEPARADOR + getDia().getDia() + SEPARADOR +
				getCanal() + SEPARADOR + getCompeticion();
	}
}
