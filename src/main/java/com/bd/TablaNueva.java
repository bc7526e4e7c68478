package com.bd;

import android.database.sqlite.SQLiteDatabase;

/**
 * Hook run right after its own table is created, on first creation or on upgrade.
 */
public interface TablaNueva {
	public void onCreate(SQLiteDatabase db); //creacion de la version
}
