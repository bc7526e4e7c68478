/*
 * Builds and shows a pick-list dialog for a tapped list row, then routes the chosen entry back to
 * the activity. The option texts are static fields that are reloaded from localized resources on
 * every popup. The click handler compares the tapped text against those same values, so building
 * the list and handling the click must agree on them. Match and favorite rows get favorite-removal
 * and alarm entries, and day separators get expand or collapse. The add-favorite entry is listed
 * for every row.
 */
package com.ixvezo.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ixvezo.R;
import com.ixvezo.TeleFutbolActivity;
import com.ixvezo.dao.Alarma;
import com.ixvezo.dao.Favorito;
import com.ixvezo.helper.AlarmaHelper;
import com.ixvezo.helper.FavoritoHelper;

import java.util.ArrayList;
import java.util.List;

public class Popups {
	
	//Opciones de cada una de las ventanas.
	private static String OPCION_ADD = "Añadir favorito...";
	/**
	 * Used as a prefix: each removal entry is this text followed by a team name, and the click
	 * handler strips the prefix back off to recover the name.
	 */
	private static String OPCION_DEL = "Eliminar favorito ";
	private static String OPCION_ALARMA_ADD = "Activar alarma al partido";
	private static String OPCION_ALARMA_MOD = "Modificar alarma del partido";
	private static String OPCION_ALARMA_DEL = "Eliminar alarma";
	private static String OPCION_DIA_EXP = "Expandir día";
	private static String OPCION_DIA_CONTR = "Contraer día";
	
	/**
	 * Replaces the defaults with resource strings. It runs before the list is built, so the
	 * entries and the later equality checks use identical text.
	 */
	private static void cargarOpciones(Context c){
	 	OPCION_ADD = c.getString(R.string.add);
		OPCION_DEL = c.getString(R.string.del);
		OPCION_ALARMA_ADD = c.getString(R.string.ala1);
		OPCION_ALARMA_MOD = c.getString(R.string.ala2);
		OPCION_ALARMA_DEL = c.getString(R.string.ala3);
		OPCION_DIA_EXP = c.getString(R.string.exp);
		OPCION_DIA_CONTR = c.getString(R.string.ctr);
	}
	
	public static void popupEquipoFavorito(final TeleFutbolActivity contexto, final RowItem row){
	
		final ArrayList<String> opciones = new ArrayList<String>();
		cargarOpciones(contexto);

		//Favoritos+,Favoritos-,Alarmas (si no tiene ninguna), Modificar Alarma, Borrar Alarma.
		
		opciones.add(OPCION_ADD);
		// Favorite rows also hold a Partido, so they get the same favorite and alarm entries as
		// plain match rows.
		if(row.isPartido() || row.isFavorito()){
			// Adds one removal entry for each favorite linked to this match, so a match between
			// two favorite teams gets two removal entries.
			List<Favorito> favoritos = FavoritoHelper.get().getFavoritosByPartidos(row.getPartido());
			for(Favorito a: favoritos){
				opciones.add(OPCION_DEL+a.equipo);
			}
			
			// A null result means the match has no alarm yet, so only activation is offered;
			// otherwise the modify and delete entries are offered instead.
			Alarma predefinida = AlarmaHelper.getAlarmaByPartido(row.getPartido());
			if(predefinida == null){
				opciones.add(OPCION_ALARMA_ADD);
			}else{
				opciones.add(OPCION_ALARMA_MOD);
				opciones.add(OPCION_ALARMA_DEL);
			}
			
		}else if(row.isSeparadorDia()){
			if(row.getSeparadorDia().isExpandido()){
				opciones.add(OPCION_DIA_CONTR);
			}else{
				opciones.add(OPCION_DIA_EXP);
			}
		}
		

		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		builder.setTitle("Selecciona");
		// The dialog's item index equals the index in opciones, which onClick uses to look up the
		// chosen text.
		builder.setItems(opciones.toArray(new CharSequence[opciones.size()]), new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int item) {
		    	if(OPCION_ADD.equals(opciones.get(item))){
		    		contexto.seleccionarEquipo();
		    	}else if(opciones.get(item).indexOf(OPCION_DEL) > -1){
		    		// For example, "Eliminar favorito " followed by "Betis" gives back "Betis"
		    		// once the prefix length is skipped.
		    		String m = opciones.get(item).substring(OPCION_DEL.length());
		    		contexto.eliminarFavorito(m);
		    	}else if(OPCION_ALARMA_ADD.equals(opciones.get(item))){
		    		contexto.activarAlarma(row.getPartido());
		    	}else if(OPCION_ALARMA_DEL.equals(opciones.get(item))){
		    		contexto.desActivarAlarma(row.getPartido());
		    	}else if(OPCION_ALARMA_MOD.equals(opciones.get(item))){
		    		contexto.modificarAlarma(row.getPartido());
		    	}else if(OPCION_DIA_CONTR.equals(opciones.get(item))){
		    		contexto.contraerDia(row.getSeparadorDia());
		    	}else if(OPCION_DIA_EXP.equals(opciones.get(item))){
		    		contexto.expandirDia(row.getSeparadorDia());
		    	}
		      
		    }
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


}
