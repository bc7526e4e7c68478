package com.ixvezo.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.bd.BD;

import java.util.List;

public class BDTeleFutbol extends BD {

	private static final String DATABASE_NAME = "IxveZo.db";

	public static final int DATABASE_VERSION = 7;

	public static final int DATABASE_VERSION_GRATIS = 3;

	public BDTeleFutbol(Context context) {
		super(context, DATABASE_NAME, DATABASE_VERSION);

	}

	@Override
	public void getTablas(List<Class> tablas) {
		tablas.add(Favorito.class);
		tablas.add(Alarma.class);
		tablas.add(Filtro.class);
		tablas.add(Parametro.class);
	}

	@Override
	public void onUpdateBD(SQLiteDatabase db, int oldVersion, int newVersion) {

		// An upgraded database gets APP_GRATIS "S", while Parametro.onCreate seeds "N" on a fresh
		// install.
		if (oldVersion <= 3) {
			Parametro g = new Parametro(Parametro.APP_GRATIS, "S");
			g.insert(db);
			Parametro cache = new Parametro(Parametro.CACHE, "");
			cache.insert(db);
		}
		
		// The blocks below are independent ifs rather than else-ifs. An old database runs every
		// block whose condition matches, in this order. This one matches only a database at
		// exactly version 4.
		if (oldVersion==4) {
			Filtro e = new Filtro(Filtro.COMPETICION_EURO,true);
			e.insert(db);
		}
		// HORAS is given the same "0" default that a fresh install gets.
		if (oldVersion<6) {
			Parametro h = new Parametro(Parametro.HORAS,"0");
			h.insert(db);
			Parametro u = new Parametro(Parametro.APP_UNO,"N");
			u.delete(db);
		}
		
		//Si se viene de una versión menor a la 7a
		if (oldVersion<7) {
			//Se borran las alarmas anteriores
			Parametro u = new Parametro(Parametro.APP_UNO,"N");
			u.delete(db);
			db.execSQL("delete from Alarma");
		}
	}

}
