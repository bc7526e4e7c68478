/*
 * Loads the list of televised matches and turns it into data for the screens. getAllPartidosNet
 * fills the shared partidos list from a JSON service or a local cache, or by scraping two web
 * pages when that fails. It then shifts each kick-off hour by a configured offset. The other
 * instance methods read that list, so it must be loaded, or set with setPartidos, before they run.
 * getRows builds the list rows: favourites first, then matches grouped by day, hiding matches
 * whose competition is switched off in the stored filters. The static getEscudo and getCompeticion
 * map team and competition names to drawable ids by substring.
 */
package com.ixvezo.helper;

import android.content.Context;
import android.util.Log;

import com.bd.BD;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvezo.R;
import com.ixvezo.TeleFutbolActivity;
import com.ixvezo.bean.CachePartidos;
import com.ixvezo.dao.Filtro;
import com.ixvezo.dao.Parametro;
import com.ixvezo.gui.RowItem;
import com.ixvezo.parser.FutbolTele;
import com.ixvezo.parser.Http;
import com.ixvezo.parser.common.Dia;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PartidosHelper {
	
	private static final boolean TEST = false;
	/**
	 * Holds the single shared instance; it stays null until get is first called.
	 */
	private static PartidosHelper me = null;

	/**
	 * Creates the instance on the first call and returns that same object on every later call, so
	 * all callers share one match list in partidos.
	 */
	public static PartidosHelper get() {
		if (me == null) {
			me = new PartidosHelper();
		}
		return me;
	}

	
	/**
	 * The match list that every instance method works on; it is null until getAllPartidosNet or
	 * setPartidos assigns it, and getPartidos returns this same list object.
	 */
	private ArrayList<Partido> partidos = null;
	
	
	/**
	 * Substrings that getCompeticion looks for inside a competition name; matching is
	 * case-sensitive and the first hit in its check order wins.
	 */
	public static final String COMPETICION_CHAMPIONS = "Champions";
	public static final String COMPETICION_CHAMPIONS_2 = "Liga de Campeones";
	public static final String COMPETICION_COPA_REY = "Rey";
	public static final String COMPETICION_ESCOCIA = "Scottish";
	public static final String COMPETICION_EUROPA = "Europa";
	public static final String COMPETICION_LIGA = "Primera";
	public static final String COMPETICION_LIGA_ADELANTE = "Segunda A";
	public static final String COMPETICION_ARGENTINA = "Argentina";
	public static final String COMPETICION_ITALIA = "Serie A";
	public static final String COMPETICION_SUPERCOPA_EUROPA = "Supercopa de Europa";
	public static final String COMPETICION_MUNDIAL = "Mundial";
	public static final String COMPETICION_MLS = "MLS";
	public static final String COMPETICION_HOLANDA = "Holandesa";
	public static final String COMPETICION_FRANCIA = "Francesa";
	public static final String COMPETICION_RUSIA = "Rusa";
	public static final String COMPETICION_BRASIL = "Brasileña";
	public static final String COMPETICION_ARGENTINA_ENG = "Argentinian";
	public static final String COMPETICION_EURO = "Euro 2012";
	public static final String COMPETICION_PREMIER = "Premier";
	public static final String COMPETICION_BUNDES = "Bundes";
	
	
	public ArrayList<Partido> getAllPartidosNet(int idioma) {
		
		try {
			// Reset first so that a load never appends to the previous load's matches; the catch
			// block replaces the list again if anything below throws.
			this.partidos = new ArrayList<Partido>();
			
			CachePartidos cache = Parametro.getCache();
			
			// The service is called when the pro version is active, when no cache exists, or when
			// isCache is false; otherwise the cached matches are reused with no network access.
			if (TeleFutbolActivity.versionPro || cache == null || !cache.isCache()) {
				
				String datos = Http.getPaginaV2("http://recursos.example/ixvezo?idioma="+idioma);
				
				// Gson needs the full generic type captured by TypeToken; with a raw List the
				// elements would not be built as Dia objects.
				Type tipoDias = new TypeToken<List<Dia>>(){}.getType();
	
				Gson gson = new Gson();
				
				ArrayList<Dia> dias = gson.fromJson(datos, tipoDias);
				
				// The freshly parsed days are stored before use, so a later call can take the
				// cache branch.
				Parametro.setCache(dias);
				
				// Each match gets a link back to its day, because getRows, getPartidosByDia and
				// the hour shift below read p.getDia(). The days are then flattened into one list
				// in the order received.
				for (Dia d : dias) {
					for (Partido p : d.getPartidos()) {
						p.setDia(d);
					}
					
					this.partidos.addAll(d.getPartidos());
				}
				
				Log.d("IxveZo", "Partidos obtenidos WebService.");
			} else {
				this.partidos = cache.getPartidos();
				Log.d("IxveZo", "Partidos obtenidos cache.");
			}
			
			
		} catch(Exception e) {
			// Any failure in the branch above, whether network, JSON or a null result, lands here.
			// It falls back to scraping two pages and appends their matches, front page first.
			Log.e("IxveZo", "Error v2: "+e.getMessage());
			
			FutbolTele fb = new FutbolTele();
			ArrayList<Partido> partidos = new ArrayList<Partido>();
			
			for(Dia dia : fb.parsear("http://www.futbolenlatele.com/").getDias()) {
				partidos.addAll(dia.getPartidos());
			}
			
			for(Dia dia : fb.parsear("http://www.futbolenlatele.com/index2.php").getDias()) {
				partidos.addAll(dia.getPartidos());
			}
			
			
			this.partidos = partidos;
			
			Log.d("IxveZo", "Partidos obtenidos de forma forzada.");
		}
		
		
		
		// Shifts each kick-off hour by the configured offset in place, keeping the minutes as
		// text. For example, "13:50" with h=2 becomes "15:50", and "09:05" with h=0 becomes
		// "9:05". Past midnight the hour wraps and the match moves to the day it then falls on:
		// "23:00" with h=2 becomes "1:00" of the next day. An unparsable hour stops the loop, so
		// later matches keep their original hour.
		try {
			int h = Parametro.getHoras();
			
			Iterator<Partido> it = this.partidos.iterator();
			
			while(it.hasNext()) {
				Partido p = it.next();
				
				String[] hh = p.getHora().split(":");
				int hora = Integer.parseInt(hh[0])+h;
				
				if (hora < 0 || hora > 23) {
					Date d = Utils.getDateByDia(p.getDia());
					// Date's constructor rolls an out-of-range hour into the neighbouring day.
					// With hora 25 it gives 1:00 the next day, and with hora -1 it gives 23:00 the
					// day before; getDiaByFecha then picks the day entry for that date.
					p.setDia(getDiaByFecha(new Date(d.getYear(), d.getMonth(), d.getDate(), hora, 0)));
					// Java's % keeps the sign of the left operand, so the extra +24 is needed: -1
					// gives (-1 + 24) % 24 = 23, and 25 gives (1 + 24) % 24 = 1.
					hora = (hora % 24 + 24) % 24;
				}
				p.setHora(hora+":"+hh[1]);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return this.partidos;
	}
	
	
	
	/**
	 * Inserts two sample matches that share one Dia at the head of the given list, pushing the
	 * existing entries back by two.
	 */
	public void test(ArrayList<Partido> partidos) {
		
		Dia d = new Dia();
		d.setDia("Miércoles 11 Enero");
		
		Partido p = new Partido();
		p.setCanal("Canal+");
		p.setCompeticion("Primera");
		p.setDia(d);
		p.setEquipo1("Barcelona");
		p.setEquipo2("Real Madrid");
		p.setHora("13:50");
		
		Partido p2 = new Partido();
		p2.setCanal("Canal+");
		p2.setCompeticion("Primera");
		p2.setDia(d);
		p2.setEquipo1("Barcelona");
		p2.setEquipo2("Espanyol");
		p2.setHora("13:51");

		partidos.add(0, p);
		partidos.add(1, p2);
	}
	
	
	
	public ArrayList<Partido> getPartidos() {
		return partidos;
	}
	
	/**
	 * Compares the drawable id that getCompeticion gives the match's competition with each
	 * filter's image id. Every competition with no known substring gets the generic cup id, so
	 * they all share one filter. Returns true as soon as a matching filter has valor false; an
	 * empty filter list, or only enabled matching filters, gives false.
	 */
	public boolean isFiltrado(List<Filtro> filtros, Partido p) {
		for(Filtro f : filtros) {
			if (getCompeticion(p.getCompeticion()) == f.getBean().getImagen()) {
				if (f.valor == false) {
					return true;
				}
			}
		}
		
		return false;
	}
	

	/**
	 * Builds the rows in three parts: favourites grouped under one separator per team, an "others"
	 * separator, then every loaded match grouped under day separators. Favourite teams appear in
	 * the map's iteration order.
	 */
	public ArrayList<RowItem> getRows(Context c) {
		ArrayList<RowItem> res = new ArrayList<RowItem>();
		
		HashMap<String, List<Partido>> favoritos = FavoritoHelper.get().getPartidosFavoritos(this.partidos);
		
		// The branch depends on whether any favourites are stored, not on whether they have
		// matches. Stored favourites with no match rows give a "no matches" row; no favourites
		// give a "no favourites" row.
		if (FavoritoHelper.get().getFavoritos().size() > 0) {
			
			
			for (Map.Entry<String, List<Partido>> item : favoritos.entrySet()) {
				RowItem separador = new RowItem();
				separador.setSeparadorEquipo(item.getKey());
				res.add(separador);
				
				for(Partido p : item.getValue()) {
					RowItem rowFav = new RowItem();
					rowFav.setFavorito(p);
					res.add(rowFav);
				}
			}
			
			
			if (res.size() == 0) {
				RowItem item = new RowItem();
				item.setNoPartidos(c);
				res.add(item);
			}
			
		} else {
			RowItem item = new RowItem();
			item.setNoFavoritos(c);
			res.add(item);
		}
		
		
		RowItem separador = new RowItem();
		separador.setSeparadorOtros(c);
		
		res.add(separador);
		
		

		String fecha = "";
		RowItem itemSeparador = null;

		List<Filtro> filtros = BD.get().getAll(Filtro.class);
		
		for(Partido p : this.partidos){
			
			// A day separator starts whenever the day text differs from the previous match's, so
			// grouping relies on the list keeping each day's matches together; a day that
			// reappears later gets a second separator. The second argument to setSeparadorDia is
			// whether that day's date falls after yesterday.
			if (!fecha.equals(p.getDia().getDia())) {
				itemSeparador = new RowItem();
				fecha = p.getDia().getDia();
				itemSeparador.setSeparadorDia(fecha, Utils.getDateByDia(p.getDia()).after(Utils.getAyer()));

				res.add(itemSeparador);
			}

			
			// Matches are added only under an expanded separator. The null check matters when the
			// first match's day text is empty: that text equals the initial fecha, so no separator
			// is made and those matches are skipped.
			if (itemSeparador != null && itemSeparador.getSeparadorDia().isExpandido()) {
			
				if (!isFiltrado(filtros, p)) {
					RowItem item = new RowItem();
					item.setPartido(p);
					res.add(item);
				}
			}
		}
		
		
		
		return res;
	}
	
	
	
	/**
	 * Collects each distinct team name in first-seen order, adds the fixed club list, then sorts
	 * by String's natural order. That order is case-sensitive and compares by character code, so
	 * "Málaga" sorts after "Mallorca" because "á" comes after every ASCII letter.
	 */
	public List<String> getEquipos() {
		ArrayList<String> equipos = new ArrayList<String>();
		
		for(Partido partido : this.partidos) {
			if (!equipos.contains(partido.getEquipo1())) {
				equipos.add(partido.getEquipo1());
			}
			
			if (!equipos.contains(partido.getEquipo2())) {
				equipos.add(partido.getEquipo2());
			}
		}
		
		addEquipos(equipos);
		
		Collections.sort(equipos);
		
		return equipos;
	}
	
	/**
	 * Keeps matches where the team name exactly equals either side, with no substring matching as
	 * in getEscudo, then drops those dated before today.
	 */
	public List<Partido> getPartidosProximosByEquipo(String equipo) {
		
		List<Partido> partidosFavoritos = new ArrayList<Partido>(); 
		
		for(Partido partido : this.partidos) {
			if (partido.getEquipo1().equals(equipo) || partido.getEquipo2().equals(equipo)) {
				partidosFavoritos.add(partido);
			}
		}
		
		List<Partido> res = new ArrayList<Partido>();
		
		Date fActual = new Date();
		// Rebuilt from year, month and day alone, so "today" means midnight. Any match date from
		// midnight onward passes the >= check, including matches earlier today.
		fActual = new Date(fActual.getYear(), fActual.getMonth(), fActual.getDate());
		
		for(Partido p : partidosFavoritos) {
			Date fPartido = Utils.getDateByPartido(p);
			
			if (fPartido.compareTo(fActual) >= 0)
				res.add(p);
		}
		
		return res;
	}
	
	/**
	 * Picks matches whose day text exactly equals dia, in list order, leaving out those that
	 * isFiltrado hides.
	 */
	public List<Partido> getPartidosByDia(String dia) {
		List<Partido> res = new ArrayList<Partido>();
		
		List<Filtro> filtros = BD.get().getAll(Filtro.class);
		
		for(Partido partido : this.partidos) {
			if (partido.getDia().getDia().equals(dia)) {
				if (!isFiltrado(filtros, partido)) {
					res.add(partido);
				}
				
			}
		}
		
		return res;
	}
	
	
	/**
	 * The listed day whose date is that of fecha, or a new "dd/MM/yyyy" day when none is listed.
	 */
	private Dia getDiaByFecha(Date fecha) {
		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
		String buscada = formato.format(fecha);
		
		for(Partido partido : this.partidos) {
			// Dates are compared as dd/MM/yyyy text, so the time of day is ignored. The first
			// match on that date supplies its Dia object, which lets a moved match share it and
			// group under the same text.
			if (formato.format(Utils.getDateByDia(partido.getDia())).equals(buscada)) {
				return partido.getDia();
			}
		}
		
		// The new Dia is not added to any list, so two matches moved to the same unlisted date
		// each get their own object with the same text.
		Dia dia = new Dia();
		dia.setDia(buscada);
		return dia;
	}
	
	
	/**
	 * Adds each fixed club name that is not yet present; the contains check prevents duplicates
	 * when the loaded matches already name the club.
	 */
	private void addEquipos(List<String> equipos) {
		
		if (!equipos.contains("Barcelona")) {
			equipos.add("Barcelona");
		}
		
		if (!equipos.contains("Real Madrid")) {
			equipos.add("Real Madrid");
		}
		
		if (!equipos.contains("Espanyol")) {
			equipos.add("Espanyol");
		}
		if (!equipos.contains("Granada")) {
			equipos.add("Granada");
		}
		if (!equipos.contains("Levante")) {
			equipos.add("Levante");
		}
		if (!equipos.contains("Zaragoza")) {
			equipos.add("Zaragoza");
		}
		if (!equipos.contains("Villarreal")) {
			equipos.add("Villarreal");
		}
		if (!equipos.contains("Sporting Gijon")) {
			equipos.add("Sporting Gijon");
		}
		if (!equipos.contains("Osasuna")) {
			equipos.add("Osasuna");
		}
		if (!equipos.contains("Valencia")) {
			equipos.add("Valencia");
		}
		if (!equipos.contains("Rayo Vallecano")) {
			equipos.add("Rayo Vallecano");
		}
		if (!equipos.contains("Mallorca")) {
			equipos.add("Mallorca");
		}
		if (!equipos.contains("Racing Santander")) {
			equipos.add("Racing Santander");
		}
		if (!equipos.contains("Getafe")) {
			equipos.add("Getafe");
		}
		if (!equipos.contains("Athletic Bilbao")) {
			equipos.add("Athletic Bilbao");
		}
		if (!equipos.contains("Sevilla")) {
			equipos.add("Sevilla");
		}
		if (!equipos.contains("Betis")) {
			equipos.add("Betis");
		}
		if (!equipos.contains("Málaga")) {
			equipos.add("Málaga");
		}
		if (!equipos.contains("Atlético Madrid")) {
			equipos.add("Atlético Madrid");
		}
		if (!equipos.contains("Real Sociedad")) {
			equipos.add("Real Sociedad");
		}
		
	}
	
	/**
	 * Returns the badge for the first name, in check order, that appears anywhere in e, matched
	 * case-sensitively, or the no-badge drawable when none does; e must not be null. Because this
	 * is a substring test, "Northern Ireland" gets the Ireland badge and "Real Betis" gets the
	 * Betis one. English clubs are checked first, then Spanish clubs, then national teams, each
	 * matched by its Spanish or English name.
	 */
	public static int getEscudo(String e) {
		int escudo = R.drawable.noescudo;
		if (e.indexOf("Arsenal") > -1) escudo = R.drawable.arsenal;
		else if (e.indexOf("Aston Villa") > -1) escudo = R.drawable.astonvilla;
		else if (e.indexOf("Blackburn Rovers") > -1) escudo = R.drawable.blackburn_rovers;
		else if (e.indexOf("Everton") > -1) escudo = R.drawable.everton;
		else if (e.indexOf("Liverpool") > -1) escudo = R.drawable.liverpool;
		else if (e.indexOf("Manchester United") > -1) escudo = R.drawable.united;
		else if (e.indexOf("Manchester City") > -1) escudo = R.drawable.city;
		else if (e.indexOf("Newcastle") > -1) escudo = R.drawable.newcastle;
		else if (e.indexOf("Bolton") > -1) escudo = R.drawable.bolton150;
		else if (e.indexOf("Chelsea") > -1) escudo = R.drawable.chelsea;
		else if (e.indexOf("Fulham") > -1) escudo = R.drawable.fulham;
		else if (e.indexOf("Norwich") > -1) escudo = R.drawable.norwich;
		else if (e.indexOf("Queens Park") > -1) escudo = R.drawable.queens;
		else if (e.indexOf("Swansea") > -1) escudo = R.drawable.swansea;
		else if (e.indexOf("Tottenham") > -1) escudo = R.drawable.tottenham;
		else if (e.indexOf("Bromwich") > -1) escudo = R.drawable.bromwich;
		else if (e.indexOf("Stoke") > -1) escudo = R.drawable.stoke;
		else if (e.indexOf("Sunderland") > -1) escudo = R.drawable.sunderland;
		else if (e.indexOf("Wigan") > -1) escudo = R.drawable.wigan;
		else if (e.indexOf("Barcelona") > -1) escudo = R.drawable.barcelona;
		else if (e.indexOf("Real Madrid") > -1) escudo = R.drawable.madrid;
		else if (e.indexOf("Espanyol") > -1) escudo = R.drawable.espanyol;
		else if (e.indexOf("Granada") > -1) escudo = R.drawable.granada;
		else if (e.indexOf("Levante") > -1) escudo = R.drawable.levante;
		else if (e.indexOf("Zaragoza") > -1) escudo = R.drawable.zaragoza;
		else if (e.indexOf("Villarreal") > -1) escudo = R.drawable.villareal;
		else if (e.indexOf("Sporting Gijon") > -1) escudo = R.drawable.sporting;
		else if (e.indexOf("Osasuna") > -1) escudo = R.drawable.osasuna;
		else if (e.indexOf("Valencia") > -1) escudo = R.drawable.valencia;
		else if (e.indexOf("Rayo Vallecano") > -1) escudo = R.drawable.rayo;
		else if (e.indexOf("Mallorca") > -1) escudo = R.drawable.mallorca;
		else if (e.indexOf("Racing Santander") > -1) escudo = R.drawable.racing;
		else if (e.indexOf("Getafe") > -1) escudo = R.drawable.getafe;
		else if (e.indexOf("Athletic Bilbao") > -1) escudo = R.drawable.athletic;
		else if (e.indexOf("Sevilla") > -1) escudo = R.drawable.sevilla;
		else if (e.indexOf("Betis") > -1) escudo = R.drawable.betis;
		else if (e.indexOf("Málaga") > -1) escudo = R.drawable.malaga;
		else if (e.indexOf("Atlético Madrid") > -1) escudo = R.drawable.atletico;
		else if (e.indexOf("Real Sociedad") > -1) escudo = R.drawable.sociedad;
		
		else if (e.indexOf("Alemania") > -1 || e.indexOf("Germany") > -1) escudo = R.drawable.alemania_euro;
		else if (e.indexOf("checa") > -1 || e.indexOf("Czech") > -1) escudo = R.drawable.checa_euro;
		else if (e.indexOf("Croacia") > -1 || e.indexOf("Croatia") > -1) escudo = R.drawable.croacia_euro;
		else if (e.indexOf("Dinamarca") > -1 || e.indexOf("Denmark") > -1) escudo = R.drawable.dinamarca_euro;
		else if (e.indexOf("España") > -1 || e.indexOf("Spain") > -1) escudo = R.drawable.espanya_euro;
		else if (e.indexOf("Francia") > -1 || e.indexOf("France") > -1) escudo = R.drawable.francia_euro;
		else if (e.indexOf("Grecia") > -1 || e.indexOf("Greece") > -1) escudo = R.drawable.grecia_euro;
		else if (e.indexOf("Holanda") > -1 || e.indexOf("Netherlands") > -1) escudo = R.drawable.holanda_euro;
		else if (e.indexOf("Inglaterra") > -1 || e.indexOf("England") > -1) escudo = R.drawable.inglaterra_euro;
		else if (e.indexOf("Irlanda") > -1 || e.indexOf("Ireland") > -1) escudo = R.drawable.irlanda_euro;
		else if (e.indexOf("Italia") > -1 || e.indexOf("Italy") > -1) escudo = R.drawable.italia_euro;
		else if (e.indexOf("Polonia") > -1 || e.indexOf("Poland") > -1) escudo = R.drawable.polonia_euro;
		else if (e.indexOf("Portugal") > -1  || e.indexOf("Portugal") > -1) escudo = R.drawable.portugal_euro;
		else if (e.indexOf("Rusia") > -1  || e.indexOf("Russia") > -1) escudo = R.drawable.rusia_euro;
		else if (e.indexOf("Suecia") > -1  || e.indexOf("Sweden") > -1) escudo = R.drawable.suecia_euro;
		else if (e.indexOf("Ucrania") > -1  || e.indexOf("Ukraine") > -1) escudo = R.drawable.ucrania_euro;
		
		
		return escudo;
	}
	
	/**
	 * Maps a competition name to its logo by the first constant found in it, in the order shown,
	 * falling back to the generic cup; competicion must not be null. Order decides overlaps:
	 * "Supercopa de Europa" is tested before "Europa" so it keeps its own logo, and any name
	 * containing "Primera" gets the league logo before later checks run.
	 */
	public static int getCompeticion(String competicion) {
		int competcionImg = R.drawable.copa;
		if (competicion.indexOf(COMPETICION_LIGA) > -1) competcionImg = R.drawable.lfp;
		else if (competicion.indexOf(COMPETICION_LIGA_ADELANTE) > -1) competcionImg = R.drawable.adelante;
		else if (competicion.indexOf(COMPETICION_PREMIER) > -1) competcionImg = R.drawable.premier;
		else if (competicion.indexOf(COMPETICION_BUNDES) > -1) competcionImg = R.drawable.bundes;
		
		else if (competicion.indexOf(COMPETICION_ARGENTINA) > -1 || competicion.indexOf(COMPETICION_ARGENTINA_ENG) > -1) competcionImg = R.drawable.argentina;
		else if (competicion.indexOf(COMPETICION_SUPERCOPA_EUROPA) > -1) competcionImg = R.drawable.supercopa;
		else if (competicion.indexOf(COMPETICION_EUROPA) > -1) competcionImg = R.drawable.europa;
		else if (competicion.indexOf(COMPETICION_MUNDIAL) > -1) competcionImg = R.drawable.mundial;
		else if (competicion.indexOf(COMPETICION_MLS) > -1) competcionImg = R.drawable.mls;
		else if (competicion.indexOf(COMPETICION_HOLANDA) > -1) competcionImg = R.drawable.holanda;
		else if (competicion.indexOf(COMPETICION_FRANCIA) > -1) competcionImg = R.drawable.francia;
		else if (competicion.indexOf(COMPETICION_RUSIA) > -1) competcionImg = R.drawable.russia;
		else if (competicion.indexOf(COMPETICION_BRASIL) > -1) competcionImg = R.drawable.brasil;
		else if (competicion.indexOf(COMPETICION_CHAMPIONS) > -1  || competicion.indexOf(COMPETICION_CHAMPIONS_2) > -1) competcionImg = R.drawable.champions;
		else if (competicion.indexOf(COMPETICION_ITALIA) > -1) competcionImg = R.drawable.italia;
		else if (competicion.indexOf(COMPETICION_ESCOCIA) > -1) competcionImg = R.drawable.escocia;
		else if (competicion.indexOf(COMPETICION_COPA_REY) > -1) competcionImg = R.drawable.copa_rey;
		else if (competicion.indexOf(COMPETICION_EURO) > -1) competcionImg = R.drawable.euro;
		
		
		
		return competcionImg;
	}
	
	

	/**
	 * Replaces the shared list that getRows, getEquipos and the lookups read; the hour offset is
	 * not applied here.
	 */
	public void setPartidos(ArrayList<Partido> partidos) {
		this.partidos = partidos;
	}
	
}
