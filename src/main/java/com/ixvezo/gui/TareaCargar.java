/*
 * Downloads all matches on a background thread behind a progress dialog that cannot be cancelled.
 * It then asks the activity to rebuild its list by calling cargarPartidos, rather than reading the
 * returned list. If that rebuild throws, an error alert is shown. The dialog is dismissed on both
 * the success path and the error path.
 */
package com.ixvezo.gui;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.ixvezo.R;
import com.ixvezo.TeleFutbolActivity;
import com.ixvezo.helper.PartidosHelper;
import com.ixvezo.utils.Utils;

import java.util.ArrayList;

public class TareaCargar extends AsyncTask<Integer,ArrayList,ArrayList>{
	
	private TeleFutbolActivity contexto;
	private ProgressDialog dialog;
	
	public TareaCargar(TeleFutbolActivity contexto){
		this.contexto = contexto;
		
		this.dialog = new ProgressDialog(contexto);
		dialog.setMessage(contexto.getString(R.string.obteniendo));
		dialog.setTitle(contexto.getString(R.string.cargando));
		// Keeps the user from dismissing the dialog while the download is still running.
		dialog.setCancelable(false);
	}
	
	@Override
	protected void onPreExecute(){
		dialog.show();
	}
	
	@Override
	protected ArrayList doInBackground(Integer... idioma) {
		
		// execute must receive at least one Integer, the language code; with no arguments,
		// idioma[0] throws.
		return PartidosHelper.get().getAllPartidosNet(idioma[0]);
	}

	@Override
	protected void onPostExecute(ArrayList partidos){
		try{
			contexto.cargarPartidos();
			dialog.dismiss();
		}catch(Exception e){
			e.printStackTrace();
			Utils.mostrarAlert(contexto, contexto.getString(R.string.error6));
			dialog.dismiss();
		}
	}

}
