/*
 * Finds the id of the user's calendar whose title equals CalendarioService.CALENDARIO_NOMBRE,
 * creating such a calendar when none exists, and hands the id to service.setCalendario on the UI
 * thread.
 */
package com.ixvezo.calendario;

import android.os.AsyncTask;

import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;

import java.io.IOException;

class AsyncLoadCalendars extends AsyncTask<Void, String, String> 
{
	private CalendarioService service;
	
	AsyncLoadCalendars(CalendarioService service)
	{
		this.service = service;
	}
	
	@Override
	protected void onPreExecute()
	{
	}
	
	@Override
	protected String doInBackground(Void... arg0)
	{
		try
		{
			Calendar.CalendarList.List listCal = service.getClient().calendarList().list();
			// Asks only for the items field, the only part read below.
			listCal.setFields("items");
			CalendarList feed = listCal.execute();
			if (feed.getItems() != null)
			{
				for (CalendarListEntry calendarEntry : feed.getItems())
				{
					if (CalendarioService.CALENDARIO_NOMBRE.equals(calendarEntry.getSummary()))
					{
						return calendarEntry.getId();
					}
				}
				
				// No calendar with the app name yet: create it
				com.google.api.services.calendar.model.Calendar entry = new com.google.api.services.calendar.model.Calendar();
				entry.setSummary(CalendarioService.CALENDARIO_NOMBRE);
				Calendar.Calendars.Insert insert = service.getClient().calendars().insert(entry);
				// Only id and summary are requested back, and just the id is used.
				insert.setFields("id,summary");
				com.google.api.services.calendar.model.Calendar creado = insert.execute();
				return creado.getId();
			}
		}
		catch (IOException e)
		{
			service.onError(e);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(String calendario)
	{
		// Runs even when the result is null, after an I/O error or a feed without an items list,
		// so setCalendario then stores null and the listener gets onOK(null).
		service.setCalendario(calendario);
	}
	
}
