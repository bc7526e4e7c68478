/*
 * Shared base activity for a football TV schedule screen: subclasses forward to the three-argument
 * onCreate with a pro flag and a language, and supply the filter screen through getFiltroIntent.
 * Setup builds the action bar with refresh, filter and add-team actions, loads favourites, may
 * show prompt dialogs, then fills the match list from a background load, from the saved cache when
 * offline, or from matches PartidosHelper already holds. cargarPartidos binds the static list and
 * its adapter, which the favourite and day expand/collapse methods later cast and update. Alarm
 * and search dialogs are built on first use and reused afterwards.
 */
package com.ixvezo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.markupartist.android.widget.ActionBar;
import com.ixvezo.bean.CachePartidos;
import com.ixvezo.calendario.CalendarioService;
import com.ixvezo.dao.BDTeleFutbol;
import com.ixvezo.dao.Parametro;
import com.ixvezo.gui.Popups;
import com.ixvezo.gui.RowItem;
import com.ixvezo.gui.Separador;
import com.ixvezo.gui.TareaCargar;
import com.ixvezo.gui.adapters.PartidosAdapter;
import com.ixvezo.gui.dialogos.DialogoAlarma;
import com.ixvezo.gui.dialogos.DialogoBuscar;
import com.ixvezo.gui.dialogos.DialogoUno;
import com.ixvezo.gui.dialogos.DialogoValorar;
import com.ixvezo.helper.AlarmaHelper;
import com.ixvezo.helper.FavoritoHelper;
import com.ixvezo.helper.PartidosHelper;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.util.List;
import java.util.Random;

public abstract class TeleFutbolActivity extends Activity {	
	private DialogoAlarma dialogoAlarma;	
	private DialogoBuscar dialogoBuscar;
	private Vibrator vibrar;
	/**
	 * Static, so it is shared by every instance; it is assigned only in cargarPartidos.
	 */
	private static ListView lista; 	
	/**
	 * Static and overwritten on each onCreate; the refresh action reads it to skip the cache-age
	 * check.
	 */
	public static boolean versionPro = false;
	public static final int ESP = 1;
	public static final int ENG = 2;
	public static final String PREF_FAVORITO = "FAVORITO";
	public static final String PREF_ALARMA = "ALARMA";
	private CalendarioService calendario;


	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState, boolean pro, final int idioma) {
		super.onCreate(savedInstanceState);		
        setContentView(R.layout.main);
        versionPro = pro;
        vibrar = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        new BDTeleFutbol(this);
		ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
		String titulo = "TV Futbol 1.8";
		 
        // Only ENG switches the title; ESP or any other value keeps the Spanish one.
        if(idioma == ENG)
        	titulo = "TV Football UK 1.8";
           
        actionBar.setTitle(titulo);
				
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				CachePartidos cache = Parametro.getCache();
				String t = cache != null ? cache.tiempoCache() : "";
				
				// A null cache counts as an empty time string, so the reload runs; otherwise a
				// non-empty string from tiempoCache is shown instead of reloading, unless this is
				// the pro version.
				if(versionPro || "".equals(t))
					new TareaCargar(TeleFutbolActivity.this).execute(idioma);
				else
					Utils.mostrarAlert(TeleFutbolActivity.this, t);					
			}			
			public int getDrawable() {
				return R.drawable.refrescar;
			}
		});
		
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				Intent filtros = getFiltroIntent();
				// Request code 1 is not checked on return; onActivityResult rebuilds the list on
				// RESULT_FIRST_USER whatever the code.
				startActivityForResult(filtros, 1);
			}
			
			public int getDrawable() {
				return R.drawable.opciones;
			}
		});
		
		actionBar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				seleccionarEquipo();				
			}
			
			public int getDrawable() {
				return R.drawable.add;
			}
		});
		
		FavoritoHelper.get().cargar();
		Random r = new Random();				
		// nextInt(2) yields 0 or 1, so DialogoUno is loaded on about half of the launches.
		boolean arbitro = (r.nextInt(2) == 0);
		
		if(arbitro) DialogoUno.cargar(this);
		DialogoValorar.cargar(this);
		
		if(PartidosHelper.get().getPartidos() == null) {
			if(Utils.tieneInternet(this)){
				new TareaCargar(this).execute(idioma);		
			}else{
				// Offline, the saved schedule is copied into PartidosHelper and a toast marks it
				// as cached; with no cache nothing is bound here.
				CachePartidos cache = Parametro.getCache();
				
				if(cache != null){
					PartidosHelper.get().setPartidos(cache.getPartidos());
					cargarPartidos();
					Toast.makeText(this, getString(R.string.cache), Toast.LENGTH_LONG).show();
				}
			}
		}else{
			cargarPartidos();			
		}
		
	    AdView adView = (AdView)this.findViewById(R.id.ad);
	    AdRequest ad = new AdRequest();
	    adView.loadAd(ad);
	    calendario = new CalendarioService(this);
	}
	
    public abstract Intent getFiltroIntent();
    
	public void cargarPartidos(){
		// Final so the click listener below can look up the tapped row in the same adapter.
		final PartidosAdapter adapPartidos = new PartidosAdapter(this, R.layout.partido_favorito,PartidosHelper.get().getRows(this)); 
		lista = (ListView) findViewById(R.id.listaPartidos);			
		lista.setAdapter(adapPartidos);
		
        lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// A 100 ms vibration gives feedback before the favourite popup opens.
				vibrar.vibrate(100);
				RowItem rowItem = adapPartidos.getItem(pos);
				Popups.popupEquipoFavorito(TeleFutbolActivity.this, rowItem);				
			}
        });	
	}
	
	public void activarAlarma(Partido p) {
		if(dialogoAlarma == null)
			dialogoAlarma = new DialogoAlarma(this);
		
		// Passes the alarm already stored for this match, if any, so the dialog can show its
		// current setting.
		dialogoAlarma.mostrarDialogo(AlarmaHelper.getAlarmaByPartido(p),p);	
	}
	
	public void desActivarAlarma(Partido p) {

		AlarmaHelper.desActivarAlarma(this, AlarmaHelper.getAlarmaByPartido(p),p);
	}

	public void modificarAlarma(Partido p) {
		if(dialogoAlarma == null)
			dialogoAlarma = new DialogoAlarma(this);
		
		dialogoAlarma.mostrarDialogo(AlarmaHelper.getAlarmaByPartido(p),p);	
	}
	
	public void eliminarFavorito(String equipo){		
		FavoritoHelper.get().del(equipo);		
		((PartidosAdapter) lista.getAdapter()).delFavorito(equipo);		
	}
	
	public void seleccionarEquipo(){
		if(dialogoBuscar == null)
			dialogoBuscar = new DialogoBuscar(this);	
		
		dialogoBuscar.mostrarDialogoBuscar(PartidosHelper.get().getEquipos());		
	}

	public void setEquipoFavorito(String equipo){	
		
		// Upcoming matches for the team are fetched first, then the team is saved as favourite and
		// the adapter gets both.
		List<Partido> partidos = PartidosHelper.get().getPartidosProximosByEquipo(equipo);
		FavoritoHelper.get().add(equipo);		
		((PartidosAdapter) lista.getAdapter()).addFavoritos(equipo, partidos);
	}
	
	public void expandirDia(Separador separador) {
		((PartidosAdapter) lista.getAdapter()).expandirDia(separador);
		
	}
	
	public void contraerDia(Separador separador) {		
		((PartidosAdapter) lista.getAdapter()).contraerDia(separador);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_FIRST_USER is the filter screen's signal that the list must be rebuilt.
		if(resultCode == Activity.RESULT_FIRST_USER){
			Log.d("IxveZo", "Filtrar OK");
			cargarPartidos();
        }
		
		// Every result is also handed to the calendar service, which checks the request itself.
		if(calendario != null) 
			calendario.comprobarResultado(requestCode, resultCode, data);

	}
	public void mostrarAlert(String texto){	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);	    	
    	// Not cancelable, so only the accept button closes the alert.
    	builder.setMessage(texto)
    	       .setCancelable(false)
    	       .setPositiveButton(getString(R.string.aceptar), new DialogInterface.OnClickListener() {
    	           public void onClick(DialogInterface dialog, int id) {
    	                dialog.cancel();
    	           }
    	       }); 		
    	AlertDialog alert = builder.create();	
    	alert.show();
    }
	
	public CalendarioService getCalendario() {
		return calendario;
	}
}
