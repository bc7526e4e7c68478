/*
 * Lists team names with their crests and supports case-insensitive substring search. It keeps its
 * own full copy of the names, because filtering clears and refills the adapter's backing list.
 * Every search therefore runs against the complete set rather than against the previous result.
 */
package com.ixvezo.gui.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvezo.R;
import com.ixvezo.helper.PartidosHelper;

import java.util.ArrayList;
import java.util.List;

public class EquipoAdapter extends ArrayAdapter<String>{
	  
	  /**
	   * Holds the full unfiltered team list. It stays separate from the list the adapter displays
	   * and edits.
	   */
	  private List<String> equipos = new ArrayList<String>();
	  private Filter filter;
	 
	  public EquipoAdapter(Activity context, int textViewResourceId,
	      List<String> equipos) {
	    super(context, textViewResourceId, equipos);
	    // The names are copied because ArrayAdapter uses the passed list as its backing store, and
	    // clear() in publishResults would otherwise empty it.
	    for(String e: equipos){
	    	this.equipos.add(e);
	    }
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = ((Activity) getContext()).getLayoutInflater();
	    
	    String equipo = getItem(position);
	    
	    // Inflates a fresh row on every call and does not reuse convertView.
	    View item = inflater.inflate(R.layout.buscar_equipo_row, null);
	    
	    TextView lblEquipos = (TextView) item.findViewById(R.id.lvlEquipo);
	    lblEquipos.setText(equipo);
	    
	    //Escudos
		ImageView imgEscudo = (ImageView) item.findViewById(R.id.BuscarimgEscudo);
		imgEscudo.setImageResource(PartidosHelper.getEscudo(equipo));
		
		return(item);
	  }
	  
	  public List<String> getEquipos(){
		  return this.equipos;
	  }
	  
	  @Override
	  public Filter getFilter(){
	      // Created lazily and reused, so every search goes through the same Filtro.
	      if(filter == null){
	          filter = new Filtro();
	      }
	      return filter;
	  }
	  
	  
		
		/**********************************************************/
		/*  Clase Filtro hereda de Filter							*/
		/**********************************************************/
		class Filtro extends Filter{
		
		      @Override
		      protected FilterResults performFiltering(CharSequence constraint) {
		          // Lowercases the search text, and each name is lowercased before comparing; for
		          // example, "bet" matches "Real Betis".
		          constraint = constraint == null ? null : constraint.toString().toLowerCase();
		           FilterResults result = new FilterResults();
		           
		           // A null or empty search returns every team.
		           if(constraint != null && constraint.toString().length() > 0){
		              synchronized (equipos) {
		            	  ArrayList<String> filtrados = new ArrayList<String>();
			              for(String aux:equipos){
			            	  if(aux.toLowerCase().indexOf(constraint.toString()) > -1){
			            		  filtrados.add(aux);
			            	  }
			              }
			              
			              result.count = filtrados.size();
			              result.values = filtrados;
			              
		             }
		          }else{
		              synchronized(equipos){
		                  // Returns the master list itself; publishResults then re-adds its
		                  // entries to the cleared adapter.
		                  result.values = equipos;
		                  result.count = equipos.size();
		              }
		          }
		          return result;
		      }
		
		      @SuppressWarnings("unchecked")
			@Override
		      protected void publishResults(CharSequence constraint,
		              FilterResults results) {
		          notifyDataSetChanged();
		          // Empties the displayed list before re-adding the results; the full list
		          // survives because it is a separate copy.
		          clear();
		          List<String> filtrados = (List<String>)results.values;
		          for(int i = 0; i < filtrados.size(); i++){
		        		  add(filtrados.get(i));
		          }
		          notifyDataSetInvalidated();
		      }		
		
		}
}
