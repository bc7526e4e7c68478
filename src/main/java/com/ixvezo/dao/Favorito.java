/*
 * Maps a table whose only column, the text equipo, is also its primary key.
 */
package com.ixvezo.dao;

import com.bd.Tabla;
import com.bd.anotaciones.Columna;
import com.bd.anotaciones.TablaBD;

@TablaBD
public class Favorito extends Tabla{

	@Columna (primaria = true, tipo="text")
	public String equipo;
}
