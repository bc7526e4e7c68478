/*
 * Deletes the event whose id is the first execute argument from the service's calendar and then
 * reports "" to the listener through setEvento; a failed delete goes to service.onError instead.
 */
package com.ixvezo.calendario;

import android.os.AsyncTask;

import java.io.IOException;

class AsyncEliminarEvento extends AsyncTask<String, String, String>
{
	private CalendarioService service;
	
	AsyncEliminarEvento(CalendarioService service)
	{
		this.service = service;
	}
	
	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected String doInBackground(String... opciones)
	{
		try
		{
			String id = opciones[0];
			service.getClient().events().delete(service.getCalendario(), id).execute();
			return "";
		}
		catch (IOException e)
		{
			service.onError(e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String id)
	{
		if (id != null)
		{
			service.setEvento(id);
		}
	}
	
}
