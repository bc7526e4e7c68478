/*
 * Keeps application settings as rows keyed by an integer id, with the value stored as text. Static
 * helpers read a row through BD.get() with an "id=" clause and write through update() or insert().
 * onCreate seeds ids 1, 2, 3, 4 and 7. Ids 5 and 6 are only ever inserted, so their getters test
 * whether the row exists. Flags are stored as "S" or "N".
 */
package com.ixvezo.dao;

import android.database.sqlite.SQLiteDatabase;

import com.bd.BD;
import com.bd.Tabla;
import com.bd.TablaNueva;
import com.bd.anotaciones.Columna;
import com.bd.anotaciones.TablaBD;
import com.ixvezo.bean.CachePartidos;
import com.ixvezo.parser.common.Dia;
import com.ixvezo.utils.Utils;

import java.util.List;

@TablaBD (versionBD=3)
public class Parametro extends Tabla implements TablaNueva{

	public static final int HORAS = 7;

	public static final int APP_ABIERTA = 1;
	
	public static final int APP_VOTA_ARBITRO = 5;
	
	public static final int APP_UNO = 6;

	public static final int APP_VALORADA = 2;
	/**
	 * Indica si la app es gratis o de pago
	 */
	public static final int APP_GRATIS = 3;

	/**
	 * Caché de los partidos la ultima vez que se consultarron
	 */
	public static final int CACHE = 4;

	@Columna (tipo="integer", primaria=true)
	public int id;

	@Columna
	public String valor;


	@Override
	public void onCreate(SQLiteDatabase db) {
		Parametro p = new Parametro(APP_ABIERTA,"1");
		p.insert(db);
		p = new Parametro(APP_VALORADA,"N");
		p.insert(db);
		p = new Parametro(APP_GRATIS,"N");
		p.insert(db);
		p = new Parametro(CACHE,"");
		p.insert(db);
		p = new Parametro(HORAS,"0");
		p.insert(db);
		
	}
	
	// Builds the clause by appending the number, so id 4 becomes "id=4".
	public static Parametro getById(int id){
		return BD.get().getByWHERE1Resultado(Parametro.class, "id="+id);
	}

	public Parametro() {
	}

	public Parametro(int id, String valor) {
		super();
		this.id = id;
		this.valor = valor;
	}


	// Parses the stored count, which onCreate seeds as "1".
	public static int getAPPAbierta(){

		Parametro g = getById(APP_ABIERTA);
		return Integer.parseInt(g.valor);
	}
	
	// Reads the count, adds one and writes it back as text: "1" becomes "2".
	public static void sumarAppAbierta(){
		int veces = getAPPAbierta();
		veces ++;
		Parametro g = new Parametro(APP_ABIERTA, String.valueOf(veces));
		g.update();
	}
	

	public static boolean isValorada() {

		Parametro p = getById(APP_VALORADA);
		return "S".equals(p.valor);
	}

	public static void setValorada(boolean v) {
		String valor = "N";
		if (v) {
			valor = "S";
		}
		Parametro g = new Parametro(APP_VALORADA,valor);
		g.update();
	}
	
	public static boolean isGratis() {

		Parametro g = getById(APP_GRATIS);
		return "S".equals(g.valor);
	}
	// An empty string, as seeded by onCreate, means nothing is cached and gives null; otherwise
	// the JSON is turned back into CachePartidos with Gson.
	public static CachePartidos getCache() {

		Parametro g = getById(CACHE);
		CachePartidos c = null;
		if (!"".equals(g.valor)) {
			c = Utils.getGson().fromJson(g.valor, CachePartidos.class);
		}
		return c;
	}
	
	// Wraps the days in CachePartidos and overwrites the CACHE row with its Gson JSON.
	public static void setCache(List<Dia> dias) {

		CachePartidos cache = new CachePartidos(dias);
		Parametro g = new Parametro(CACHE,Utils.getGson().toJson(cache));
		g.update();
	}
	
	// Uses insert rather than update because onCreate never seeds this row; its existence is the
	// flag, whatever the value.
	public static void setVotaArbitro() {
		Parametro g = new Parametro(APP_VOTA_ARBITRO,"S");
		g.insert();
	}

	public static boolean isVotaArbitro() {
		return getById(APP_VOTA_ARBITRO)!=null;
	}
	
	public static void setUno() {
		Parametro g = new Parametro(APP_UNO,"S");
		g.insert();
	}

	public static boolean isUno() {
		return getById(APP_UNO)!=null;
	}
	
	// Falls back to 0 when the row is not found; the upgrade below version 6 inserts it with "0".
	public static int getHoras() {
		Parametro g = getById(HORAS);
		return g!=null?Integer.parseInt(g.valor):0;
	}
	
	public static void setHoras(int hora) {
		Parametro g = new Parametro(HORAS,String.valueOf(hora));
		g.update();
	}
}
