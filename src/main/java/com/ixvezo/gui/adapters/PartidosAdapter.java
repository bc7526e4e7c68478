/*
 * Renders a mixed list of rows and edits it in place. Favorites form a block at the top, where
 * each team separator is followed by that team's matches. Below come day separators, with matches
 * under the expanded days, plus placeholder rows. addFavoritos and delFavorito keep the favorites
 * block ahead of the first row that is neither a favorite nor a team separator. expandirDia and
 * contraerDia insert or remove the match rows after a day separator. getView inflates a fresh
 * layout chosen by the row's kind and shrinks the text when the screen is at most 320 pixels wide.
 */
package com.ixvezo.gui.adapters;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvezo.R;
import com.ixvezo.gui.RowItem;
import com.ixvezo.gui.Separador;
import com.ixvezo.helper.FavoritoHelper;
import com.ixvezo.helper.PartidosHelper;
import com.ixvezo.parser.common.Partido;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para los partidos que podremos visualizar por un ListView.
 */
public class PartidosAdapter extends ArrayAdapter<RowItem>{
	
	
	/**
	 * The longest team name shown in portrait; for example, "Deportivo de La Coruña" is cut to its
	 * first 15 characters, "Deportivo de La".
	 */
	private final static int EQUIPO_SIZE = 15;
	
	 public PartidosAdapter(Activity context, int textViewResourceId, ArrayList<RowItem> partidos) {
	     super(context, textViewResourceId, partidos);
	  }
	  
	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
		  
		LayoutInflater inflater = ((Activity)getContext()).getLayoutInflater();
	    
		View item = null;
		RowItem row = getItem(position);
		 
		boolean pantallaPequena = false;
		// The display width is in pixels; 320 or less selects the smaller text sizes used by the
		// row builders.
		if(((Activity)getContext()).getWindowManager().getDefaultDisplay().getWidth() <= 320){
			pantallaPequena = true;
		}
	    
		//FAVORITO
		if(row.isFavorito()){
			item = getVistaFavorito(inflater, pantallaPequena, row);
		}else if(row.isSeparadorEquipo()){
			item = getVistaSeparadorEquipo(inflater, pantallaPequena, row);
		}else if(row.isSeparadorOtro()){
			item = getVistaSeparadorOtros(inflater, pantallaPequena, row);
		}else if(row.isPartido()){
			item = getVistaPartidos(inflater, pantallaPequena, row);
		}else if(row.isSeparadorDia()){
			item = getVistaSeparadorDia(inflater, pantallaPequena, row);
		}else if(row.isNoPartidos()){
			item = getVistaNoPartidosFavoritos(inflater, pantallaPequena, row);
		}else if(row.isNoFavoritos()){
			item = getVistaNoPartidosFavoritos(inflater, pantallaPequena, row);
		}
		
		
	    return(item);
		
	}
	  

	  
	/**
	 * Reuses the favorite layout for both placeholder rows, putting the message in the team label
	 * and blanking every other text and image.
	 */
	public View getVistaNoPartidosFavoritos(LayoutInflater inflater, boolean pantallaPequena, RowItem row){
		View item;
		item = inflater.inflate(R.layout.partido_favorito, null);

		TextView txtView = (TextView) item.findViewById(R.id.LblEquipos);
		txtView.setText(row.getSeparador());
		if(pantallaPequena){
			txtView.setTextSize(14);
		}
		
	
		
		txtView = (TextView) item.findViewById(R.id.LblTV);
		txtView.setText("");
		txtView = (TextView) item.findViewById(R.id.LblHora);
		txtView.setText("");
		txtView = (TextView) item.findViewById(R.id.LblFecha);
		txtView.setText("");
		
		ImageView imgView = (ImageView) item.findViewById(R.id.imgCompeticion);
		imgView.setImageDrawable(null);
		imgView = (ImageView) item.findViewById(R.id.imgEquipo1);
		imgView.setImageDrawable(null);
		imgView = (ImageView) item.findViewById(R.id.imgEquipo2);
		imgView.setImageDrawable(null);
		
		return item;
	}
	
	
	public View getVistaSeparadorDia(LayoutInflater inflater, boolean pantallaPequena, RowItem row){
		View item = inflater.inflate(R.layout.dia, null);
		TextView lblFecha = (TextView) item.findViewById(R.id.LblFecha);
		lblFecha.setText(row.getSeparadorDia().getValor());
		
		return item;
	}
	
	
	
	public View getVistaPartidos(LayoutInflater inflater, boolean pantallaPequena, RowItem row){
		
		
	    View item = inflater.inflate(R.layout.partido, null);
	    
	    Partido p = row.getPartido();
	    
	    // Team names are truncated only in portrait orientation; landscape shows them in full.
	    boolean esVertical = ((Activity)getContext()).getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	    
	    TextView lblEquipos = (TextView) item.findViewById(R.id.LblEquipos);
	    String equipo1 = p.getEquipo1();
	    String equipo2 = p.getEquipo2();
	    if(esVertical){
	    	if(equipo1.length() > EQUIPO_SIZE){
	    		equipo1 = equipo1.substring(0, EQUIPO_SIZE);
	    	}
	    	if(equipo2.length() > EQUIPO_SIZE){
	    		equipo2 = equipo2.substring(0, EQUIPO_SIZE);
	    	}
	    }
	    
	    // Highlights the match background when it involves a favorite team.
	    if(FavoritoHelper.get().isFavoritoByPartido(p)){
	    	item.setBackgroundResource(R.drawable.rowsel);
	    }
	    
	    lblEquipos.setText(equipo1 + " - " + equipo2);
	    TextView lblHora=(TextView) item.findViewById(R.id.LblHora);
	    lblHora.setText(p.getHora());
	    TextView lblTV=(TextView) item.findViewById(R.id.LblTV);
	    lblTV.setText(p.getCanal());	    
	    ImageView imgCompeticion = (ImageView) item.findViewById(R.id.imgCompeticion);
	    imgCompeticion.setImageResource(PartidosHelper.getCompeticion(p.getCompeticion()));
	    
	    
	    if(pantallaPequena){
	    	lblEquipos.setTextSize(16);
	    	lblHora.setTextSize(14);
	    	lblTV.setTextSize(10);
	    }

	    return(item);
		
	}
	
  public View getVistaSeparadorEquipo(LayoutInflater inflater, boolean pantallaPequena, RowItem row){
		
	  // Team separators reuse the day-separator layout and show the team name in the date label.
	  View item = inflater.inflate(R.layout.dia, null);
		TextView lblFecha = (TextView) item.findViewById(R.id.LblFecha);
		lblFecha.setText(row.getSeparador());	
		return(item);
	}
  
  public View getVistaSeparadorOtros(LayoutInflater inflater, boolean pantallaPequena, RowItem row){
		
	  View item = inflater.inflate(R.layout.otros, null);
	    TextView lblFecha = (TextView) item.findViewById(R.id.LblFecha);
	    
	    lblFecha.setText(row.getSeparador());
	    
	    return(item);
		
	}
  
  public View getVistaFavorito(LayoutInflater inflater, boolean pantallaPequena, RowItem row){
	  View item;
		item = inflater.inflate(R.layout.partido_favorito, null);

		Partido p = row.getFavorito();

		TextView txtView = (TextView) item.findViewById(R.id.LblEquipos);
		txtView.setText(p.getEquipo1() + " - " + p.getEquipo2());
		if(pantallaPequena){
			txtView.setTextSize(14);
		}
		
		txtView = (TextView) item.findViewById(R.id.LblFecha);
		txtView.setText(p.getDia().getDia());
		if(pantallaPequena){
			txtView.setTextSize(12);
		}
		
		txtView = (TextView) item.findViewById(R.id.LblHora);
		txtView.setText(p.getHora());
		if(pantallaPequena){
			txtView.setTextSize(12);
		}
		
		txtView = (TextView) item.findViewById(R.id.LblTV);
		txtView.setText(p.getCanal());
		if(pantallaPequena){
			txtView.setTextSize(12);
		}
		
		ImageView imgView = (ImageView) item.findViewById(R.id.imgEquipo1);
		int imagen = PartidosHelper.getEscudo(p.getEquipo1());
		imgView.setImageResource(imagen);
		// A missing crest is faded to alpha 55 out of 255. The explicit 255 in the other branch
		// sets the crest to full opacity.
		if(imagen == R.drawable.noescudo){
			imgView.setAlpha(55);
		}else{
			imgView.setAlpha(255);
		}
		

		imagen = PartidosHelper.getEscudo(p.getEquipo2());
		imgView = (ImageView) item.findViewById(R.id.imgEquipo2);
		imgView.setImageResource(imagen);
		if(imagen == R.drawable.noescudo){
			imgView.setAlpha(55);
		}else{
			imgView.setAlpha(255);
		}
		
		imgView = (ImageView) item.findViewById(R.id.imgCompeticion);
		imgView.setImageResource(PartidosHelper.getCompeticion(p.getCompeticion()));
		// The competition icon is always drawn faint behind the favorite row.
		imgView.setAlpha(50);
		
		return(item);
	}
  

	/**
	 * Agrega la lista de favoritos en la primera posicion de el array.
	 * @param partidos
	 */
  public void addFavoritos(String equipo, List<Partido> partidos){
	  
	  // The adapter must already hold at least one row, because getItem(0) is read. A placeholder
	  // at the top is removed before real favorites are added.
	  if(getItem(0).isNoFavoritos() || getItem(0).isNoPartidos()){
		  remove(getItem(0));
	  }
	  
	  if(partidos.size() > 0){

		  RowItem rowEquipo = new RowItem();
		  rowEquipo.setSeparadorEquipo(equipo);
		  // Puts the new team separator at the end of the current favorites block.
		  insert(rowEquipo, getLastFavoritoIndex());
		  
		  // Recomputed after the insert, because the new separator now counts as part of the
		  // block. If the block held rows 0 to 2, the separator lands at 3, base becomes 4, and
		  // the matches fill 4, 5 and onward.
		  int base = getLastFavoritoIndex();
		  for(int i = 0; i < partidos.size(); i++){
			  RowItem row = new RowItem();
			  row.setFavorito(partidos.get(i));
			  insert(row, base+i);
		  }
		  
		  
	  }else if(!hasFavoritos()){
		  RowItem row = new RowItem();
		  row.setNoPartidos(getContext());
		  insert(row, 0);
	  }
	  
	  notifyDataSetChanged();
  }
  
  /**
   * Removes the team separator whose text equals equipo, together with the favorite rows that
   * follow it up to the next team separator.
   */
  public void delFavorito(String equipo){
	  if(hasFavoritos()){
		  boolean borrar = false;
		  for(int i = 0; i < getCount(); i++){
			  
			  if(getItem(i).isSeparadorEquipo()){
				  if(equipo.equals(getItem(i).getSeparador())){
					  // borrar marks that the loop is inside the removed team's block; reaching
					  // any other team separator ends it.
					  borrar = true;
					  this.remove(getItem(i)); //al hacer un remove se desplaza la lista
					  // Steps back one index because the removal shifts the next row into position
					  // i.
					  i = i - 1;
				  }else{
					  borrar = false;
				  }
			  }else if(getItem(i).isFavorito() && borrar){
				   this.remove(getItem(i));
				   i = i - 1;
			  }
		  }
		  
		  if(!hasFavoritos()){
			  // Once no favorite rows remain, the placeholder depends on storage: no saved
			  // favorites shows "no favorites", while saved favorites without matches shows "no
			  // matches".
			  if(FavoritoHelper.get().getFavoritos().size() == 0){
				  RowItem item = new RowItem();
				  item.setNoFavoritos(getContext());
				  insert(item,0);
			  }else{
				  RowItem item = new RowItem();
				  item.setNoPartidos(getContext());
				  insert(item,0);
			  }
		  }
		  
		  
		  notifyDataSetChanged();
		}
  }
  
  public void expandirDia(Separador separador){

	  // Fetches the day's matches by label and inserts them just after that day's separator,
	  // keeping the helper's order.
	  List<Partido> partidos = PartidosHelper.get().getPartidosByDia(separador.getValor());
	  
	  int base = getIndexDia(separador.getValor())+1;
	  for(int i = 0; i < partidos.size(); i++){
		  Partido partido = partidos.get(i);
		  RowItem item = new RowItem();
		  item.setPartido(partido);
		  insert(item, base+i);
	  }
	  
	  separador.setExpandido(true);
	  notifyDataSetChanged();
	  
  }
  
  public void contraerDia(Separador separador){

	 boolean borrar = false;
	 
	 for(int i = 0; i < getCount(); i++){
		 RowItem item = getItem(i);
		 if(item.isSeparadorDia()){
			 // Separators are compared by reference, so this must be the same Separador instance
			 // that sits in the list.
			 if(item.getSeparadorDia() == separador){
				 borrar = true;
			 }else{
				 borrar = false;
			 }
		 }

		 // Only match rows under the chosen day are removed; favorite rows elsewhere are left
		 // untouched.
		 if(borrar && item.isPartido()){
			 remove(item);
			 // Steps back one index because remove shifts the following row into position i.
			 i = i - 1;
		 }
	 }
	 
	 separador.setExpandido(false);
	 
	 notifyDataSetChanged();
	  
  }
  
  private boolean hasFavoritos(){
	  for(int i = 0; i < getCount(); i++){
			  if(getItem(i).isFavorito()){
				  return true;
			  }
		  }
	  return false;
  }
  
  private int getLastFavoritoIndex(){
	  int base;
	  for(base = 0; base < getCount(); base++){
		  // Returns the first row that is neither a favorite nor a team separator, or getCount()
		  // when the whole list is the favorites block.
		  if(!getItem(base).isFavorito() && !getItem(base).isSeparadorEquipo()){
			  return base;
		  }
	  }
	  return getCount();
  }
  
  private int getIndexDia(String dia){
	  for(int i = 0; i < getCount(); i++){
		  if(getItem(i).isSeparadorDia() && getItem(i).getSeparadorDia().getValor().equals(dia)){		 
			  return i;
		  }
	  }
	  // When no day matches the label, getCount() is returned.
	  return getCount();
  }
  

}
