/*
 * A plain holder for one row of the filter list: the values are stored exactly as they are set,
 * and the getters and setters check or convert nothing.
 */
package com.ixvezo.gui.adapters.bean;

/**
 * One row of the filter screen: the stored id and on/off value, with the text and logo shown for
 * it.
 */
public class Filtro {

	private int id;
	private boolean valor;
	private String texto;
	private int imagen;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isValor() {
		return valor;
	}

	public void setValor(boolean valor) {
		this.valor = valor;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}

	public int getImagen() {
		return imagen;
	}

	public void setImagen(int imagen) {
		this.imagen = imagen;
	}
}
