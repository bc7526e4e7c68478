/*
 * Lazily created singleton that caches every Favorito row from BD in memory and answers team and
 * match queries against that cache. add and del write to the database and to the cached list
 * together, so cargar has to run again if rows change by other means.
 */
package com.ixvezo.helper;

import com.bd.BD;
import com.ixvezo.dao.Favorito;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FavoritoHelper {
	private static FavoritoHelper me;
	private List<Favorito> favoritos;

	public static FavoritoHelper get(){
		if(me == null){
			me = new FavoritoHelper();
			me.cargar();
		}
		
		return me;
	}
	
	public void cargar(){
		favoritos = BD.get().getAll(Favorito.class);
	}
	
	public List<Favorito> getFavoritos(){
		return favoritos;
	}
	
	public boolean existe(String equipo){
		for(Favorito e:favoritos)
			if(e.equipo.equals(equipo)) return true;
		return false;
	}
	
	/**
	 * A favourite matching both teams, as when equipo1 equals equipo2, is added twice.
	 */
	public List<Favorito> getFavoritosByPartidos(Partido p){
		List<Favorito> res = new ArrayList<Favorito>();
		for(Favorito f:favoritos){
			if(p.getEquipo1().equals(f.equipo))
				res.add(f);
			if(p.getEquipo2().equals(f.equipo))
				res.add(f);
		}
		return res;
	}
	
	/**
	 * Groups upcoming matches by favourite team: only matches dated strictly after Utils.getAyer
	 * are kept, and a match between two favourites is listed under both team keys.
	 */
	public HashMap<String, List<Partido>> getPartidosFavoritos(List<Partido> partidos){
		HashMap<String, List<Partido>> res = new HashMap<String, List<Partido>>();
		for(Partido p:partidos){
			Date fechaP = Utils.getDateByPartido(p);
			Date ayer = Utils.getAyer();
			if(fechaP.after(ayer)){ 
				if(isFavoritoByPartido(p)){
					List<Favorito> favs = getFavoritosByPartidos(p);		
					for(Favorito f:favs){				
						List<Partido> lista = res.get(f.equipo);
						if(lista==null){
							lista = new ArrayList<Partido>();
							lista.add(p);
							res.put(f.equipo, lista);
						}else lista.add(p);
					}
				}
			}
		}
		return res;
	}
	
	public Favorito get(String favorito){
		for(Favorito f:favoritos)
			if(f.equipo.equals(favorito)) return f;
		return null;
	}
	
	public void add(String equipo){
		Favorito f = new Favorito();
		f.equipo = equipo;
		f.insert();
		favoritos.add(f);
	}
	
	/**
	 * equipo must be a current favourite, since get returns null otherwise; the cached entry is
	 * removed only after its row is deleted, so get can still find it on the second call.
	 */
	public void del(String equipo){
		get(equipo).delete();
		favoritos.remove(get(equipo));
	}

	public boolean isFavoritoByPartido(Partido p) {
		for(Favorito f:favoritos)
			if(f.equipo.equals(p.getEquipo1()))
				return true;
			else if(f.equipo.equals(p.getEquipo2()))
				return true;
		return false;
	}
	
}
