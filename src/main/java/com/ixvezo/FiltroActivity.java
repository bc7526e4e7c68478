/*
 * Shows an editable list of saved filters and an hours field, and writes both back when the accept
 * action is tapped. onCreate builds the action bar, fills the list from every stored Filtro
 * converted to a bean, loads a banner ad and shows the current hours. guardar saves each adapter
 * row, parses the hours, returns FILTRAR_OK and closes. The cancel action closes without setting a
 * result, so the caller gets RESULT_CANCELED.
 */
package com.ixvezo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bd.BD;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.ixvezo.dao.Parametro;
import com.ixvezo.gui.adapters.FiltrosAdapter;
import com.markupartist.android.widget.ActionBar;

import java.util.ArrayList;
import java.util.List;

public class FiltroActivity extends Activity{

    private FiltrosAdapter datos;
    private ProgressDialog dialog;

    /**
     * The value 1 equals Activity.RESULT_FIRST_USER and differs from RESULT_OK, which is -1.
     */
    public static final int FILTRAR_OK = 1;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filtros);
        ActionBar actionBar = (ActionBar) findViewById(R.id.actionbar);
        actionBar.setTitle(getString(R.string.Filtrar));
        actionBar.addAction(new ActionBar.Action() {
            public void performAction(View view) {
                guardar();
            }

            public int getDrawable() {
                return R.drawable.aceptar;
            }
        });
        actionBar.addAction(new ActionBar.Action() {
            public void performAction(View view) {
                FiltroActivity.this.finish();
            }

            public int getDrawable() {
                return R.drawable.cancelar;
            }
        });
        // This runs after setContentView, so listFiltros exists when the adapter is attached.
        rellenarFiltros();
        AdView adView = (AdView)this.findViewById(R.id.ad);
        AdRequest ad = new AdRequest();
        adView.loadAd(ad);
        EditText txt = (EditText)findViewById(R.id.txtHoras);
        txt.setText(String.valueOf(Parametro.getHoras()));
    }

    public void rellenarFiltros() {
        // Each dao Filtro becomes a bean through getBean. The list is presized to the row count,
        // so an empty table gives an empty list.
        List<com.ixvezo.dao.Filtro> filtros = BD.get().getAll(com.ixvezo.dao.Filtro.class);
        List<com.ixvezo.gui.adapters.bean.Filtro>
                resFiltros = new ArrayList<com.ixvezo.gui.adapters.bean.Filtro>(filtros.size());
        for (com.ixvezo.dao.Filtro f : filtros) {
            resFiltros.add(f.getBean());
        }
        datos = new FiltrosAdapter(this, R.layout.filtro_row, resFiltros);
        ((ListView)findViewById(R.id.listFiltros)).setAdapter(datos);
    }

    public void guardar() {
        dialog = new ProgressDialog(this);
        dialog.setMessage("Guardando...");
        dialog.setCancelable(true);
        //Filtros
        for (int i=0; i<datos.getCount(); i++) {
            com.ixvezo.gui.adapters.bean.Filtro f = datos.getItem(i);
            com.ixvezo.dao.Filtro.saveByBean(f);
        }
        //Horas
        EditText txt = (EditText)findViewById(R.id.txtHoras);
        try {
            Parametro.setHoras(Integer.parseInt(txt.getText().toString()));
        } catch (NumberFormatException e) {
            // An empty or non-numeric field keeps the saved hours.
        }
        //fin
        dialog.dismiss();
        // The result is set before finish so the caller receives FILTRAR_OK.
        setResult(FILTRAR_OK);
        finish();
    }
}
