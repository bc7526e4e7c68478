package com.ixvezo.gui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.ixvezo.R;
import com.ixvezo.gui.adapters.bean.Filtro;

import java.util.List;

/**
 * Shows each Filtro as an icon and a checkbox. Each toggle is written straight into that Filtro,
 * so the caller's Filtro objects hold the selections.
 */
public class FiltrosAdapter extends ArrayAdapter<Filtro>{
	  
	  public FiltrosAdapter(Activity context, int textViewResourceId, List<Filtro> filtros) {
	     super(context, textViewResourceId, filtros);
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
		  
	    final Filtro filtro = getItem(position);
	    
	    LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
	    // Inflates a new row for every position, so the checkbox state comes only from
	    // filtro.isValor().
	    View view = inflater.inflate(R.layout.filtro_row, parent, false);
	    	    	    	    
	    //Icono
		ImageView icono = (ImageView) view.findViewById(R.id.icono);
		icono.setImageResource(filtro.getImagen());
	    
	    CheckBox chk = (CheckBox) view.findViewById(R.id.chkItem);
	    chk.setText(filtro.getTexto());
	    
	    /**
	     * Para que se mantengan los valores seleccionados al hacer scroll arriba/abajo.
	     * Hay que quitarle el listener primero y luego volvérselo a colocar
	     */
	    chk.setOnCheckedChangeListener(null);
	    
	    chk.setChecked(filtro.isValor());
	    // The listener captures this position's filtro, so a toggle updates only that object.
	    chk.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
	    	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				filtro.setValor(isChecked);
				
			}
	    });
	    	    
	    return view;
	  }
	  
	  
}
