/*
 * Rewrites an existing calendar event for a match in the background. It reads the event by id and
 * overwrites its title, its status, a two-hour span from the match start and a single email
 * reminder whose minutes come from the first execute argument. It then sends the whole event back
 * as an update. The resulting id goes to the listener via service.setEvento; an I/O failure goes
 * to service.onError and returns null.
 */
package com.ixvezo.calendario;

import android.os.AsyncTask;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

class AsyncModificarEvento extends AsyncTask<Integer, String, String>
{
	private CalendarioService service;
	private String id;
	private Partido p;
	
	AsyncModificarEvento(CalendarioService service, Partido p, String id)
	{
		this.service = service;
		this.p = p;
		this.id = id;
	}
	
	@Override
	protected void onPreExecute()
	{
	}

	@Override
	protected String doInBackground(Integer... opciones)
	{
		try
		{
			int minutos = opciones[0];
			// Fetching first keeps the event's other fields, since update replaces the stored
			// event with the one sent.
			Event event = service.getClient().events().get(service.getCalendario(), id).execute();
			event.setSummary(p.getEquipo1() + " - " + p.getEquipo2() + " / " + p.getCompeticion() + " / " + p.getCanal());
			// Marks the event confirmed whatever its status was on the server.
			event.setStatus("confirmed");
			
			Date startDate = Utils.getDateHorasByPartido(p);
			// The event lasts two hours
			Date endDate   = new Date(startDate.getTime() + 7200000L);
			
			DateTime start = new DateTime(startDate, TimeZone.getTimeZone("UTC"));
			event.setStart(new EventDateTime().setDateTime(start));

			DateTime end = new DateTime(endDate, TimeZone.getTimeZone("UTC"));
			event.setEnd(new EventDateTime().setDateTime(end));
			
			Event.Reminders rem = new Event.Reminders();
			EventReminder er = new EventReminder();
			er.setMethod("email");
			er.setMinutes(minutos);
			List<EventReminder> rems = new ArrayList<EventReminder>(1);
			rems.add(er);
			rem.setOverrides(rems);
			rem.setUseDefault(false);
			
			event.setReminders(rem);
			
			Event updatedEvent = service.getClient().events().update(service.getCalendario(), id, event).execute();
			return updatedEvent.getId();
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
