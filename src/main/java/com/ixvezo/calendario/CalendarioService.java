/*
 * Connects an activity to the user's Google Calendar through an account name and auth token from
 * the Android account manager, then resolves the app's calendar id and runs event create, update
 * and delete tasks against it. The flow is iniciar, possibly an account picker or a permission
 * screen whose result must be passed to comprobarResultado, then initCalendario,
 * AsyncLoadCalendars and setCalendario. Every outcome goes to the single listener field, which
 * each public call replaces, so a result reaches whichever listener was set last. The account
 * name, token and calendar id are written to the activity's private preferences.
 */
package com.ixvezo.calendario;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.api.client.extensions.android2.AndroidHttp;
import com.google.api.client.googleapis.GoogleHeaders;
import com.google.api.client.googleapis.extensions.android2.auth.GoogleAccountManager;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.googleapis.services.GoogleKeyInitializer;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.calendar.Calendar;
import com.ixvezo.R;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.utils.Utils;

import java.io.IOException;

public class CalendarioService
{
	/**
	 * Set to the app name by each constructor call; AsyncLoadCalendars matches and creates the
	 * calendar by this title, so a service must be built before that task runs.
	 */
	public static String CALENDARIO_NOMBRE;
	
	private static final String AUTH_TOKEN_TYPE = "cl";
	private static final String PREF_ACCOUNT_NAME = "accountName";
	private static final String PREF_AUTH_TOKEN = "authToken";
	private static final String PREF_CALENDARIO_ID = "calendarioID";
	
	private final HttpTransport transport = AndroidHttp.newCompatibleTransport();
	private final JsonFactory jsonFactory = new GsonFactory();
	/**
	 * Request code for the permission screen; comprobarResultado acts only on this code.
	 */
	private static final int REQUEST_AUTHENTICATE = 0;
	
	private Calendar client;
	private SharedPreferences settings;
	private Activity context;
	private GoogleAccountManager accountManager;
	
	private String authToken;
	private String accountName;
	/**
	 * Not read back from preferences in the constructor, so each new service looks the calendar up
	 * once through AsyncLoadCalendars.
	 */
	private String calendario;
	private ICalendarioListener listener;
	
	public CalendarioService(Activity context)
	{
		CALENDARIO_NOMBRE = context.getString(R.string.app_name);
		
		this.context = context;
		HttpRequestInitializer requestInitializer =
		      new HttpRequestInitializer() {
		        @Override
		        public void initialize(HttpRequest request)
		            throws IOException {
		          // Reads the authToken field on every request, so a new or cleared token applies
		          // to later calls without rebuilding the client.
		          request.getHeaders().setAuthorization(
		              GoogleHeaders.getGoogleLoginValue(authToken));
		        }
		};
		
		client = new Calendar.Builder(
				transport, jsonFactory, requestInitializer)
				.setApplicationName("Google-CalendarAndroidSample/1.0")
				.setJsonHttpRequestInitializer(new GoogleKeyInitializer(ClientCredentials.KEY)).build();
		settings = context.getPreferences(Context.MODE_PRIVATE);
		accountName = settings.getString(PREF_ACCOUNT_NAME, null);
		authToken = settings.getString(PREF_AUTH_TOKEN, null);
		accountManager = new GoogleAccountManager(context);
	}
	
	public void iniciar(ICalendarioListener listener)
	{
		this.listener = listener;
		
		// if an account is already specified, go straight to the calendar
		Account account = accountManager.getAccountByName(accountName);
		if (account == null)
		{
			chooseAccount();
		}
		else
		{
			// A stored token is used as it is; if the server later rejects it, onError clears it
			// so that the next iniciar asks for a new one.
			if (authToken != null)
			{
				initCalendario();
			}
			else
			{
				accountManager.getAccountManager().getAuthToken(account, AUTH_TOKEN_TYPE, true, new AccountManagerCallback<Bundle>()
				{
					public void run(AccountManagerFuture<Bundle> future)
					{
						try
						{
							Bundle bundle = future.getResult();
							if (bundle.containsKey(AccountManager.KEY_INTENT))
							{
								Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
								// Clearing FLAG_ACTIVITY_NEW_TASK lets startActivityForResult
								// deliver the real result instead of an immediate cancellation;
								// the result comes back through comprobarResultado.
								intent
										.setFlags(intent.getFlags()
												& ~Intent.FLAG_ACTIVITY_NEW_TASK);
								context.startActivityForResult(intent, REQUEST_AUTHENTICATE);
							}
							else if (bundle.containsKey(AccountManager.KEY_AUTHTOKEN))
							{
								setAuthToken(bundle.getString(AccountManager.KEY_AUTHTOKEN));
								initCalendario();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
							Utils.ocultarCargando();
						}
					}
				}, null);
			}
		}
	}
	
	/**
	 * Must be called from the activity's onActivityResult: approval restarts iniciar, which now
	 * finds a token, and refusal falls back to the account picker.
	 */
	public void comprobarResultado(int requestCode, int resultCode, Intent data)
	{
		switch (requestCode)
		{
		case REQUEST_AUTHENTICATE:
			if (resultCode == Activity.RESULT_OK)
			{
				iniciar(listener);
			}
			else
			{
				chooseAccount();
			}
			break;
		}
	}
	
	private void chooseAccount()
	{
		// Shows a picker for Google accounts and returns the chosen name together with a token, so
		// both are stored before initCalendario.
		accountManager.getAccountManager().getAuthTokenByFeatures(GoogleAccountManager.ACCOUNT_TYPE, AUTH_TOKEN_TYPE, null, context, null, null, new AccountManagerCallback<Bundle>() {

			public void run(AccountManagerFuture<Bundle> future)
			{
				try
				{
					Bundle bundle = future.getResult();
					setAccountName(bundle.getString(AccountManager.KEY_ACCOUNT_NAME));
					setAuthToken(bundle.getString(AccountManager.KEY_AUTHTOKEN));
					initCalendario();
				}
				catch (OperationCanceledException e)
				{
					// Cancelling the picker only calls Utils.ocultarCargando; the listener is not
					// called.
					Utils.ocultarCargando();
				}
				catch (Exception e)
				{
					Utils.ocultarCargando();
					e.printStackTrace();
				}
			}
		}, null);
	}
	
	private void setAccountName(String accountName)
	{
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PREF_ACCOUNT_NAME, accountName);
		editor.commit();
		this.accountName = accountName;
	}
	
	private void setAuthToken(String authToken)
	{
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PREF_AUTH_TOKEN, authToken);
		editor.commit();
		this.authToken = authToken;
	}
	
	/**
	 * Returns true only when a non-empty calendar id is already known and the listener was told
	 * synchronously; false means a lookup started and the listener hears from setCalendario later.
	 */
	public boolean initCalendario()
	{
		boolean inicializado = false;
		if (calendario != null && calendario.length() != 0)
		{
			listener.onOK(calendario);
			inicializado = true;
		}
		else
		{
			new AsyncLoadCalendars(this).execute();
		}
		
		return inicializado;
	}
	
	public String getCalendario()
	{
		return calendario;
	}
	
	public void setEvento(String id)
	{
		listener.onOK(id);
	}
	
	public void crearEvento(Partido p, int minutos, ICalendarioListener listener)
	{
		this.listener = listener;
		new AsyncCrearEvento(this, p).execute(minutos);
	}
	
	public void modificarEvento(Partido p, int minutos, String id, ICalendarioListener listener)
	{
		this.listener = listener;
		new AsyncModificarEvento(this, p, id).execute(minutos);
	}
	
	public void eliminarEvento(String id, ICalendarioListener listener)
	{
		this.listener = listener;
		new AsyncEliminarEvento(this).execute(id);
	}
	
	public void setCalendario(String calendario)
	{
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(PREF_CALENDARIO_ID, calendario);
		editor.commit();
		this.calendario = calendario;
		// Also called with null when the lookup fails, in which case null is stored and passed to
		// onOK.
		listener.onOK(calendario);
	}
	
	public Calendar getClient()
	{
		return client;
	}
	
	public void onError(IOException e)
	{
		// JSON API errors reach the listener with their status; any other IOException, such as a
		// network failure, with 0.
		final int codigo = (e instanceof GoogleJsonResponseException)
				? ((GoogleJsonResponseException) e).getStatusCode() : 0;
		if (e instanceof GoogleJsonResponseException)
		{
			// On a 404 the calendar id is dropped, so the next initCalendario searches for the
			// calendar or creates it again.
			if (codigo == 404)
			{
				calendario = null;
			}
			
			// Any API error status also discards the token, both here and in preferences, so the
			// next iniciar requests a fresh one.
			accountManager.invalidateAuthToken(authToken);
			authToken = null;
			SharedPreferences.Editor editor = settings.edit();
			editor.remove(PREF_AUTH_TOKEN);
			editor.commit();
		}
		
		// onError is called from doInBackground, so the listener call is posted to the UI thread.
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run()
			{
				listener.onError(codigo);
			}
		});
	}
	
	public Activity getContext()
	{
		return context;
	}
}
