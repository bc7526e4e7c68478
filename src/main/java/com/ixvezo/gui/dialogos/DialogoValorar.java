/*
 * Counts app openings and, once enough are reached, asks the user to rate this app until they
 * agree. The rate button marks the app as rated and opens the store page for the app's own
 * package. The later button only closes the dialog, so it comes back on the next call.
 */
package com.ixvezo.gui.dialogos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.ixvezo.R;
import com.ixvezo.TeleFutbolActivity;
import com.ixvezo.dao.Parametro;

public class DialogoValorar {

	/**
	 * The counter is read before sumarAppAbierta runs, so the prompt first appears on the call
	 * that sees a count of 3.
	 */
	public static final int VECES_VALORAR = 3;

	public static void cargar(final TeleFutbolActivity contexto) {
		if (Parametro.getAPPAbierta() >= VECES_VALORAR && !Parametro.isValorada()) {
			LayoutInflater inflater = (LayoutInflater) contexto
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View layout = inflater.inflate(R.layout.votar, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
			builder.setView(layout);
			final AlertDialog dialogo = builder.create();
			dialogo.setTitle(contexto.getString(R.string.valorar));

			Button btnValorar = (Button) layout.findViewById(R.id.btnValorar);
			btnValorar.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Parametro.setValorada(true);
					contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id="
									+ contexto.getApplicationContext()
											.getPackageName())));
					dialogo.dismiss();
				}
			});

			Button btnOtroMomento = (Button) layout
					.findViewById(R.id.btnOtroMomento);
			btnOtroMomento.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					dialogo.dismiss();
				}
			});

			dialogo.show();
		}

		// Incremented on every call, whether or not the dialog was shown.
		Parametro.sumarAppAbierta();
	}

}
