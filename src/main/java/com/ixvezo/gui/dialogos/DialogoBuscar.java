/*
 * Shows a dialog listing team names so the user can pick a favourite. The search button filters
 * the list by the typed text. Tapping an entry adds that team as a favourite unless it is already
 * stored, closes the dialog and confirms with a toast. Outside the pro version, once any favourite
 * exists, an alert is shown and the dialog may be closed at once.
 */
package com.ixvezo.gui.dialogos;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvezo.R;
import com.ixvezo.TeleFutbolActivity;
import com.ixvezo.dao.Parametro;
import com.ixvezo.gui.adapters.EquipoAdapter;
import com.ixvezo.helper.FavoritoHelper;
import com.ixvezo.utils.Utils;

import java.util.List;

public class DialogoBuscar {

	private AlertDialog dialogo;
	private TeleFutbolActivity contexto;

	public DialogoBuscar(TeleFutbolActivity contexto) {
		this.contexto = contexto;
	}

	public void mostrarDialogoBuscar(List<String> equipos) {
		LayoutInflater inflater = (LayoutInflater) contexto
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View layout = inflater.inflate(R.layout.buscar_equipo,
				(ViewGroup) contexto.findViewById(R.id.lytBuscar));

		final ListView lista = (ListView) layout.findViewById(R.id.listaEquipos);
		final EquipoAdapter datos = new EquipoAdapter(contexto,
				R.layout.buscar_equipo_row, equipos);
		lista.setAdapter(datos);

		Button btnBuscar = (Button) layout.findViewById(R.id.btnBuscar);
		btnBuscar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				TextView txtOrigen = (TextView) layout
						.findViewById(R.id.txtEquipo);
				// Filtering happens only when the button is pressed, not as the text changes.
				datos.getFilter().filter(txtOrigen.getText());
			}
		});

		lista.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				String equipo = datos.getItem(pos);
				// A team already stored is not added twice, but the confirming toast is still
				// shown.
				if (!FavoritoHelper.get().existe(equipo)) {
					contexto.setEquipoFavorito(equipo);
				}
				dialogo.dismiss();
				Toast.makeText(
						contexto,
						contexto.getString(R.string.equipo) + " " + equipo
								+ " " + contexto.getString(R.string.equipo2),
						Toast.LENGTH_SHORT).show();
			}
		});

		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		builder.setView(layout);
		dialogo = builder.create();
		dialogo.setTitle(contexto.getString(R.string.buscar));
		dialogo.show();

		// With favourites already present, error4 closes the dialog when isGratis() is false;
		// otherwise error5 is shown and the dialog stays usable.
		if (!TeleFutbolActivity.versionPro) {
			if (FavoritoHelper.get().getFavoritos().size() > 0) {
				if (!Parametro.isGratis()) {
					Utils.mostrarAlert(contexto,
							contexto.getString(R.string.error4));
					dialogo.dismiss();
				} else {
					Utils.mostrarAlert(contexto,
							contexto.getString(R.string.error5));
				}
			}
		}
	}

}
