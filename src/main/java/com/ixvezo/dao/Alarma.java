/*
 * Maps a stored alarm to a table: text columns describing the match and alarm time, keyed by an
 * auto-incremented integer.
 */
package com.ixvezo.dao;

import com.bd.Tabla;
import com.bd.anotaciones.Columna;
import com.bd.anotaciones.TablaBD;

@TablaBD
public class Alarma extends Tabla {

	@Columna(tipo = "text")
	public String hora;

	@Columna(tipo = "text")
	public String canal;

	@Columna(tipo = "text")
	public String competicion;

	@Columna(tipo = "text")
	public String equipo1;

	@Columna(tipo = "text")
	public String equipo2;

	@Columna(tipo = "text")
	public String fecha;

	@Columna(tipo = "text")
	public String horaAlarma;

	/**
	 * Declared with versionBD = 7, the same version at whose upgrade all earlier Alarma rows are
	 * deleted.
	 */
	@Columna(tipo = "text", versionBD = 7)
	public String idCalendar;

	@Columna(tipo = "integer", primaria = true, autoincrement = true)
	public int id;
}
