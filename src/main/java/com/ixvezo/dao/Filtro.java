/*
 * Stores one on/off switch per competition or TV channel, keyed by an integer id taken from the
 * constants below. When the table is first built, onCreate seeds an enabled row for each
 * competition id from 1 to 17. saveByBean writes a GUI bean's state back to its row. getBean turns
 * a loaded row into a GUI bean with a fixed label and drawable for its id. All three rely on the
 * same id constants, so an id with no case in getBean comes back as null.
 */
package com.ixvezo.dao;

import android.database.sqlite.SQLiteDatabase;

import com.bd.Tabla;
import com.bd.TablaNueva;
import com.bd.anotaciones.Columna;
import com.bd.anotaciones.TablaBD;
import com.ixvezo.R;

@TablaBD (versionBD=3)
public class Filtro extends Tabla implements TablaNueva {

	// Primary key holding one of the COMPETICION_ or TELE_ constants, so each competition or
	// channel has at most one row.
	@Columna (tipo="integer", primaria=true)
	public int id;

	// Switch state of the filter; onCreate seeds it true for every competition.
	@Columna(tipo="boolean")
	public boolean valor;

	// Channel ids 18 to 22 share the id space with competition ids 1 to 17, so a new constant
	// needs a number not yet used by either group.
	public static final int TELE_TVE1 = 19;

	public static final int TELE_LA_SEXTA = 20;

	public static final int TELE_AUTONOMICAS = 21;
	
	public static final int TELE_GOL = 18;
	
	public static final int TELE_PLUS_LIGA = 22;

	// Competition ids run from 1 to 17 with no gaps, and onCreate inserts a row for each of them.
	public static final int	COMPETICION_LIGA		= 1;

	public static final int	COMPETICION_CHAMPIONS	= 2;

	public static final int	COMPETICION_REY			= 3;

	public static final int	COMPETICION_LIGA_ADELANTE	=4;

	public static final int	COMPETICION_EUROPA		= 5;

	public static final int	COMPETICION_PREMIER		= 6;
	
	public static final int	COMPETICION_ITALIA		= 7;
	
	public static final int	COMPETICION_BUNDES		= 8;
	
	public static final int	COMPETICION_HOLANDA		= 9;
	
	public static final int	COMPETICION_FRANCIA		= 10;
	
	public static final int	COMPETICION_ESCOCIA		= 11;
	
	public static final int	COMPETICION_ARGENTINA		= 12;

	public static final int	COMPETICION_BRASIL		= 13;

	public static final int	COMPETICION_RUSIA		= 14;

	public static final int	COMPETICION_MLS		= 15;

	public static final int	COMPETICION_OTROS		= 16;
	
	public static final int	COMPETICION_EURO		= 17;

	// Copies only id and valor from the GUI bean into a new row object and passes it to update();
	// id is the column marked as primary key, and no other column exists.
	public static void saveByBean(com.ixvezo.gui.adapters.bean.Filtro filtro){
		Filtro f = new Filtro();
		f.id = filtro.getId();
		f.valor = filtro.isValor();
		f.update();
	}
	// Runs with the database handed in, inserting 17 enabled competition rows. The TELE_ ids 18 to
	// 22 get no row here, even though getBean has cases for them.
	@Override
	public void onCreate(SQLiteDatabase db) {

		Filtro c1 = new Filtro(COMPETICION_LIGA,true);
		c1.insert(db);
		Filtro c2 = new Filtro(COMPETICION_CHAMPIONS,true);
		c2.insert(db);
		Filtro c3 = new Filtro(COMPETICION_REY,true);
		c3.insert(db);
		Filtro c4 = new Filtro(COMPETICION_LIGA_ADELANTE,true);
		c4.insert(db);
		Filtro c5 = new Filtro(COMPETICION_EUROPA,true);
		c5.insert(db);
		Filtro c6 = new Filtro(COMPETICION_PREMIER,true);
		c6.insert(db);
		Filtro c7 = new Filtro(COMPETICION_ITALIA,true);
		c7.insert(db);
		Filtro c8 = new Filtro(COMPETICION_BUNDES,true);
		c8.insert(db);
		Filtro c9 = new Filtro(COMPETICION_HOLANDA,true);
		c9.insert(db);
		Filtro c10 = new Filtro(COMPETICION_FRANCIA,true);
		c10.insert(db);
		Filtro c11 = new Filtro(COMPETICION_ESCOCIA,true);
		c11.insert(db);

		// Brasil and Rusia are inserted before Argentina; only the ids matter, so this order does
		// not change which rows exist.
		Filtro c13 = new Filtro(COMPETICION_BRASIL,true);
		c13.insert(db);
		Filtro c14 = new Filtro(COMPETICION_RUSIA,true);
		c14.insert(db);
		Filtro c12 = new Filtro(COMPETICION_ARGENTINA,true);
		c12.insert(db);

		Filtro c15 = new Filtro(COMPETICION_MLS,true);
		c15.insert(db);
		Filtro c16 = new Filtro(COMPETICION_OTROS,true);
		c16.insert(db);
		
		/**
		 * Hay que meter el euro SIEMPRE EL ÚLTIMO CUANDO SE AÑADA UNO NUEVO
		 */
		Filtro c17 = new Filtro(COMPETICION_EURO,true);
		// The upgrade from version 4 in BDTeleFutbol inserts this same row, so databases built
		// before it was added also get it.
		c17.insert(db);
	}

	// No-arg form leaves id at 0 and valor false; saveByBean fills them in before use.
	public Filtro() {
	}


	// Builds a row ready to insert, as onCreate and the version-4 upgrade do.
	public Filtro(int id, boolean valor) {
		super();
		this.id = id;
		this.valor = valor;
	}

	// Switches on the stored id and builds a fresh bean carrying that same id, the stored valor, a
	// fixed label and a drawable. For example, a row with id 13 and valor false gives a bean with
	// label "Liga Brasileña", drawable brasil and valor false. The case order plays no part in the
	// result.
	public com.ixvezo.gui.adapters.bean.Filtro getBean(){
		com.ixvezo.gui.adapters.bean.Filtro retorno;
		switch (id) {
		case Filtro.COMPETICION_LIGA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_LIGA);
			retorno.setValor(valor);
			retorno.setTexto("La liga");
			retorno.setImagen(R.drawable.lfp);
			break;
		case Filtro.COMPETICION_CHAMPIONS:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_CHAMPIONS);
			retorno.setValor(valor);
			retorno.setTexto("Champions league");
			retorno.setImagen(R.drawable.champions);
			break;
		case Filtro.COMPETICION_EUROPA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_EUROPA);
			retorno.setValor(valor);
			retorno.setTexto("Europa league");
			retorno.setImagen(R.drawable.europa);
			break;
		case Filtro.COMPETICION_ITALIA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_ITALIA);
			retorno.setValor(valor);
			retorno.setTexto("Calcio");
			retorno.setImagen(R.drawable.italia);
			break;
		case Filtro.COMPETICION_BUNDES:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_BUNDES);
			retorno.setValor(valor);
			retorno.setTexto("Bundesliga");
			retorno.setImagen(R.drawable.bundes);
			break;
		case Filtro.COMPETICION_PREMIER:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_PREMIER);
			retorno.setValor(valor);
			retorno.setTexto("Premier");
			retorno.setImagen(R.drawable.premier);
			break;
		case Filtro.COMPETICION_FRANCIA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_FRANCIA);
			retorno.setValor(valor);
			retorno.setTexto("Liga Francesa");
			retorno.setImagen(R.drawable.francia);
			break;
		case Filtro.COMPETICION_HOLANDA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_HOLANDA);
			retorno.setValor(valor);
			retorno.setTexto("Liga Holandesa");
			retorno.setImagen(R.drawable.holanda);
			break;
		case Filtro.COMPETICION_ESCOCIA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_ESCOCIA);
			retorno.setValor(valor);
			retorno.setTexto("Liga Escocesa");
			retorno.setImagen(R.drawable.escocia);
			break;
		case Filtro.COMPETICION_BRASIL:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_BRASIL);
			retorno.setValor(valor);
			retorno.setTexto("Liga Brasileña");
			retorno.setImagen(R.drawable.brasil);
			break;
		case Filtro.COMPETICION_RUSIA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_RUSIA);
			retorno.setValor(valor);
			retorno.setTexto("Liga Rusa");
			retorno.setImagen(R.drawable.russia);
			break;
		case Filtro.COMPETICION_ARGENTINA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_ARGENTINA);
			retorno.setValor(valor);
			retorno.setTexto("Liga Argentina");
			retorno.setImagen(R.drawable.argentina);
			break;
		case Filtro.COMPETICION_MLS:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_MLS);
			retorno.setValor(valor);
			retorno.setTexto("MLS");
			retorno.setImagen(R.drawable.mls);
			break;
		case Filtro.COMPETICION_OTROS:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_OTROS);
			retorno.setValor(valor);
			retorno.setTexto("Otros");
			retorno.setImagen(R.drawable.copa);
			break;
		case Filtro.COMPETICION_LIGA_ADELANTE:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_LIGA_ADELANTE);
			retorno.setValor(valor);
			retorno.setTexto("Liga adelante");
			retorno.setImagen(R.drawable.adelante);
			break;
		case Filtro.COMPETICION_REY:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_REY);
			retorno.setValor(valor);
			retorno.setTexto("Copa del Rey");
			retorno.setImagen(R.drawable.copa_rey);
			break;
		case Filtro.COMPETICION_EURO:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.COMPETICION_EURO);
			retorno.setValor(valor);
			retorno.setTexto("Euro2012");
			retorno.setImagen(R.drawable.euro);
			break;
		case Filtro.TELE_GOL:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.TELE_GOL);
			retorno.setValor(valor);
			retorno.setTexto("Gol TV");
			retorno.setImagen(R.drawable.gol);
			break;
		case Filtro.TELE_TVE1:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.TELE_TVE1);
			retorno.setValor(valor);
			retorno.setTexto("La 1");
			retorno.setImagen(R.drawable.la1);
			break;
		case Filtro.TELE_LA_SEXTA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.TELE_LA_SEXTA);
			retorno.setValor(valor);
			retorno.setTexto("La sexta");
			retorno.setImagen(R.drawable.lasexta);
			break;
		case Filtro.TELE_AUTONOMICAS:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.TELE_AUTONOMICAS);
			retorno.setValor(valor);
			retorno.setTexto("Autonómicas");
			retorno.setImagen(R.drawable.autonomicas);
			break;
		case Filtro.TELE_PLUS_LIGA:
			retorno = new com.ixvezo.gui.adapters.bean.Filtro();
			retorno.setId(Filtro.TELE_PLUS_LIGA);
			retorno.setValor(valor);
			retorno.setTexto("Canal+ Liga");
			retorno.setImagen(R.drawable.plusliga);
			break;

		// Any id outside the 22 constants, such as the 0 left by the no-arg constructor, yields
		// null, so callers must check for it.
		default:
			retorno = null;
			break;
		}
		return retorno;
	}

}
