package com.bd;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Interfaz que debe implementar la BD
 *
 */
public interface IBD {

	/**
	 * Obtiene el listado de tablas que existe en la BD
	 */
	public void getTablas(List<Class> tablas);
	
	/**
	 * Called at the end of onUpgrade, after automatic table and column additions.
	 */
	public void onUpdateBD(SQLiteDatabase db, int oldVersion, int newVersion);
}
