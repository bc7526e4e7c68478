package com.ixvezo.calendario;

/**
 * onOK gets a calendar or event id, or "" after a deletion. onError gets the HTTP status, or 0
 * when no answer came.
 */
public interface ICalendarioListener
{
	public void onOK(String id);
	public void onError(int codigo);
}
