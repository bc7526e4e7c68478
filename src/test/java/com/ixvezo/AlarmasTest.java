/*
 * Drives the alarm flows of the main activity through each row's menu and the alarm dialog. It
 * then checks two things: the events the server has recorded, and the Alarma rows stored in the
 * database. The @Before method registers a Google account with a token so the first calendar call
 * succeeds without a prompt. reautorizar plays out the account-manager round trip that follows a
 * calendar error. The error cases covered are a past alarm time (error3), the free-edition limit
 * (error1), and the warning that replaces that limit for installs upgraded from version 3
 * (error2).
 */
package com.ixvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.bd.BD;
import com.dalreRio.IxveZoUKFreeActivity;
import com.google.gson.JsonObject;
import com.ixvezo.dao.Alarma;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Alarms kept as events in the user's Google calendar. */
@Config(shadows = ShadowSelectorCuentas.class)
public class AlarmasTest extends AppTest {

    /**
     * This must equal the row text exactly as filas renders it (time, teams and channel joined by
     * single spaces), because menu finds the row with indexOf.
     */
    private static final String PARTIDO = "19:45 Real Madrid - Manchester City BT Sport 2";

    /**
     * The account type must match the authenticator that cuentaGoogle registers, or the account
     * manager will not list this account.
     */
    private final Account cuenta = new Account("aficionado@example.com", "com.google");

    @Before
    public void cuentaGoogle() {
        AccountManager am = AccountManager.get(contexto());
        // The authenticator is registered before the account is added, and a token is stored under
        // auth type "cl" so that the first calendar request needs no user prompt.
        shadowOf(am).addAuthenticator("com.google");
        shadowOf(am).addAccount(cuenta);
        am.setAuthToken(cuenta, "cl", "token-de-prueba");
    }



    /** The alarm dialog of a row: a preset, then save. */
    private static AlertDialog alarma(IxveZoUKFreeActivity main, String fila, int recurso, int preset) {
        // The resource picks the menu option: ala1 creates an alarm, ala2 modifies one and ala3
        // deletes one.
        elegir(main, menu(main, fila), recurso, "");
        // The alarm dialog is taken to be the latest shown dialog that holds the save button.
        AlertDialog dialogo = dialogoCon(R.id.btnGuardar);
        // A preset of 0 matches no view, so nothing is clicked. The callers use this where the app
        // rejects the alarm before the dialog can be used.
        if (dialogo.findViewById(preset) != null) {
            dialogo.findViewById(preset).performClick();
            dialogo.findViewById(R.id.btnGuardar).performClick();
            // Runs the work the save posted to the main looper, so that the caller's assertions
            // see its result.
            idle();
        }
        return dialogo;
    }

    /** The message of the latest alert shown, past any progress dialog. */
    private static String alerta() {
        List<android.app.Dialog> dialogos = ShadowAlertDialog.getShownDialogs();
        // Walks from newest to oldest so the most recent alert wins. A progress dialog shown while
        // saving can be newer and also carries a message view, so it is skipped.
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            if (!(dialogos.get(i) instanceof ProgressDialog) && dialogos.get(i).findViewById(android.R.id.message) != null) {
                return ((TextView) dialogos.get(i).findViewById(android.R.id.message)).getText().toString();
            }
        }
        throw new AssertionError("no alert");
    }

    /**
     * After a calendar error the app drops its token and the account manager asks the user
     * again: the user agrees, a new token is issued and the answer reaches the activity.
     */
    private void reautorizar(IxveZoUKFreeActivity main) {
        // This is the token the renewed request will receive once the user agrees.
        AccountManager.get(contexto()).setAuthToken(cuenta, "cl", "token-renovado");
        // Answers the request the app started for a result, which is the account prompt. The app
        // must already have started that request before this is called.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        idle();
    }

    private JsonObject unicoEvento() {
        // Asserting exactly one event first means a duplicate event created by the app would fail
        // the test.
        assertEquals(1, servidor.getEventos().size());
        return servidor.getEventos().values().iterator().next();
    }

    @Test
    public void settingAnAlarmCreatesTheCalendarEventAndStoresIt() {
        IxveZoUKFreeActivity main = iniciar();

        // The btn60 preset is expected to produce the 60-minute reminder checked below.
        AlertDialog dialogo = alarma(main, PARTIDO, R.string.ala1, R.id.btn60);

        JsonObject evento = unicoEvento();
        // The summary joins teams, competition and channel with " / ". The competition does not
        // appear in the row text, so it comes from the listing data.
        assertEquals("Real Madrid - Manchester City / Champions League / BT Sport 2", evento.get("summary").getAsString());
        assertEquals(60, evento.getAsJsonObject("reminders").getAsJsonArray("overrides").get(0).getAsJsonObject().get("minutes").getAsInt());
        assertEquals("email", evento.getAsJsonObject("reminders").getAsJsonArray("overrides").get(0).getAsJsonObject().get("method").getAsString());
        List<Alarma> alarmas = BD.get().getAll(Alarma.class);
        assertEquals(1, alarmas.size());
        // idCalendar is the only link between the stored alarm and its calendar event.
        assertEquals(evento.get("id").getAsString(), alarmas.get(0).idCalendar);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(main.getString(R.string.alarmaON2)));
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void pastTimeShowsError3AndSavesNothing() {
        IxveZoUKFreeActivity main = iniciar();
        String partido = "17:30 Bayern - Dortmund BT Sport 1";
        // PARTIDO's own day header sits one row above it, so the row two above is taken as the
        // previous day's header. Expanding that header brings the earlier match into the list.
        String ayer = filas(main).get(filas(main).indexOf("19:45 Real Madrid - Manchester City BT Sport 2") - 2);
        elegir(main, menu(main, ayer), R.string.exp, "");

        // A 10-minute reminder before a match that has already kicked off gives an alarm time in
        // the past.
        AlertDialog dialogo = alarma(main, partido, R.string.ala1, R.id.btn10);

        assertEquals(main.getString(R.string.error3), alerta());
        // The dialog stays open after the error, so the user can choose another time.
        assertTrue(dialogo.isShowing());
        assertTrue(servidor.getEventos().isEmpty());
        assertTrue(BD.get().getAll(Alarma.class).isEmpty());
    }

    @Test
    public void freeEditionShowsError1ForASecondAlarmAndOnModify() {
        IxveZoUKFreeActivity main = iniciar();
        alarma(main, PARTIDO, R.string.ala1, R.id.btn60);

        // In the free edition a second alarm is refused as soon as the dialog opens, so no preset
        // is chosen and the dialog is already closed.
        AlertDialog segunda = alarma(main, "20:00 Liverpool - Everton Sky Sports 1", R.string.ala1, 0);
        assertEquals(main.getString(R.string.error1), alerta());
        assertFalse(segunda.isShowing());

        // Modifying the existing alarm hits the same limit and leaves the first event untouched.
        AlertDialog modificar = alarma(main, PARTIDO, R.string.ala2, 0);
        assertEquals(main.getString(R.string.error1), alerta());
        assertFalse(modificar.isShowing());
        assertEquals(1, servidor.getEventos().size());
    }

    /** A database upgraded from version 3, where the free edition only warns (error2). */
    private IxveZoUKFreeActivity iniciarActualizadaDesdeV3() {
        // Writing a version-3 file before the start makes iniciar upgrade it. Installs upgraded
        // this way only get the error2 warning instead of the block.
        BaseDatosTest.bdAntigua(3).close();
        IxveZoUKFreeActivity main = iniciar();
        alarma(main, PARTIDO, R.string.ala1, R.id.btn60);
        return main;
    }

    @Test
    public void modifyUpdatesTheEventAndTheAlarm() {
        IxveZoUKFreeActivity main = iniciarActualizadaDesdeV3();
        String id = unicoEvento().get("id").getAsString();

        AlertDialog dialogo = alarma(main, PARTIDO, R.string.ala2, R.id.btn120);

        assertEquals(main.getString(R.string.error2), alerta());
        JsonObject evento = unicoEvento();
        // The id is unchanged, so the event was updated in place rather than deleted and created
        // again.
        assertEquals(id, evento.get("id").getAsString());
        assertEquals("confirmed", evento.get("status").getAsString());
        assertEquals(120, evento.getAsJsonObject("reminders").getAsJsonArray("overrides").get(0).getAsJsonObject().get("minutes").getAsInt());
        Alarma a = BD.get().getAll(Alarma.class).get(0);
        assertEquals(id, a.idCalendar);
        // The stored alarm time differs from kick-off because the reminder is set 120 minutes
        // earlier.
        assertNotEquals(a.hora, a.horaAlarma);
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void modifyCreatesTheEventAgainWhenTheCalendarLostIt() throws Exception {
        IxveZoUKFreeActivity main = iniciarActualizadaDesdeV3();
        String perdido = unicoEvento().get("id").getAsString();
        // Deletes the event directly through the calendar client, so the idCalendar stored by the
        // app now points to no event.
        main.getCalendario().getClient().events().delete(main.getCalendario().getCalendario(), perdido).execute();

        alarma(main, PARTIDO, R.string.ala2, R.id.btn120);
        // The update fails and the app asks for authorisation again. Once the user agrees, the
        // event is created anew under a new id.
        reautorizar(main);

        String nuevo = unicoEvento().get("id").getAsString();
        assertNotEquals(perdido, nuevo);
        List<Alarma> alarmas = BD.get().getAll(Alarma.class);
        assertEquals(1, alarmas.size());
        // The single existing row now carries the new id; no second row was added.
        assertEquals(nuevo, alarmas.get(0).idCalendar);
    }

    @Test
    public void deleteRemovesTheEventAndTheAlarm() {
        IxveZoUKFreeActivity main = iniciar();
        alarma(main, PARTIDO, R.string.ala1, R.id.btn60);

        elegir(main, menu(main, PARTIDO), R.string.ala3, "");

        assertTrue(servidor.getEventos().isEmpty());
        assertTrue(BD.get().getAll(Alarma.class).isEmpty());
        assertEquals(main.getString(R.string.alarmaOF), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOfAnEventTheCalendarLostRemovesTheAlarmButOtherErrorsKeepIt() throws Exception {
        IxveZoUKFreeActivity main = iniciar();
        alarma(main, PARTIDO, R.string.ala1, R.id.btn60);

        // With a calendar error set (first -1, then status 403), deletion fails, the alarm row is
        // kept and errorEli is shown.
        servidor.setErrorCalendario(-1);
        elegir(main, menu(main, PARTIDO), R.string.ala3, "");
        assertEquals(1, BD.get().getAll(Alarma.class).size());
        assertEquals(main.getString(R.string.errorEli), ShadowToast.getTextOfLatestToast());

        servidor.setErrorCalendario(403);
        elegir(main, menu(main, PARTIDO), R.string.ala3, "");
        assertEquals(1, BD.get().getAll(Alarma.class).size());
        assertEquals(main.getString(R.string.errorEli), ShadowToast.getTextOfLatestToast());

        // Once the error setting is 0, the event is removed directly. The app's own delete then
        // finds nothing, asks for authorisation again, and still removes the alarm.
        servidor.setErrorCalendario(0);
        String id = unicoEvento().get("id").getAsString();
        main.getCalendario().getClient().events().delete(main.getCalendario().getCalendario(), id).execute();
        elegir(main, menu(main, PARTIDO), R.string.ala3, "");
        reautorizar(main);
        assertTrue(BD.get().getAll(Alarma.class).isEmpty());
        assertEquals(main.getString(R.string.alarmaOF), ShadowToast.getTextOfLatestToast());
    }
}
