/*
 * Holds a day label and whether that day's matches are currently listed. The adapter flips
 * expandido and finds separators by reference.
 */
package com.ixvezo.gui;

public class Separador {
	
	private String valor;
	private boolean expandido;
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
	public boolean isExpandido() {
		return expandido;
	}
	public void setExpandido(boolean expandido) {
		this.expandido = expandido;
	}
	public Separador(String valor, boolean expandido) {
		this.valor = valor;
		this.expandido = expandido;
	}
		
}
