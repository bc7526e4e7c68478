/*
 * Shows a dialog inviting the user to open another app's store page, until the user settles it
 * once. Opening the store page and declining both record a flag through Parametro.setUno(), so
 * later cargar calls show nothing. The later option only closes the dialog, so the dialog appears
 * again on the next call.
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

public class DialogoUno {

	/**
	 * Package id appended to the market URI that the view button opens.
	 */
	public static final String APP_ID = "com.whatschat";

	public static void cargar(final TeleFutbolActivity contexto) {
		if (!Parametro.isUno()) {
			LayoutInflater inflater = (LayoutInflater) contexto
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final View layout = inflater.inflate(R.layout.arbitro, null);

			AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
			builder.setView(layout);
			final AlertDialog dialogo = builder.create();
			dialogo.setTitle(contexto.getString(R.string.uno));

			Button btnValorar = (Button) layout.findViewById(R.id.btnValorar);
			btnValorar.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// The flag is recorded before the store intent is launched, so it stays set
					// even if startActivity throws.
					Parametro.setUno();
					contexto.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://details?id=" + APP_ID)));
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

			Button btnNo = (Button) layout.findViewById(R.id.btnNo);
			btnNo.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Parametro.setUno();
					dialogo.dismiss();
				}
			});

			dialogo.show();
		}

	}

}
