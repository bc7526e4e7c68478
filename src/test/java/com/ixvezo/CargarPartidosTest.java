/*
 * Checks where the main list comes from. The JSON service is tried first and its result is stored
 * in Parametro.CACHE; the stored cache is used when offline; the HTML listing pages are used when
 * the service fails. It also covers the saved hour offset applied to every kick-off, and the
 * refresh action with and without a cache.
 */
package com.ixvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.dalreRio.IxveZoUKFreeActivity;
import com.ixvezo.dao.Parametro;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Loading the week's matches, from the service, the cache or the pages. */
public class CargarPartidosTest extends AppTest {

    @Test
    public void loadsTheServiceListingAndStoresTheCache() {
        List<String> filas = filas(iniciar());

        // The first two rows are the fixed no2 and Otros2 entries, so the first day header is row
        // 2.
        assertEquals(contexto().getString(R.string.no2), filas.get(0));
        assertEquals(contexto().getString(R.string.Otros2), filas.get(1));
        assertTrue(filas.toString(), filas.contains("19:45 Real Madrid - Manchester City BT Sport 2"));
        // A day header in the service's English format: a weekday ending in "day", a number with
        // an ordinal suffix, then the month.
        assertTrue(filas.get(2).matches("\\w+day \\d+(st|nd|rd|th) \\w+"));
        // A non-empty cache value shows the service answer was saved for later offline starts.
        assertNotEquals("", Parametro.getById(Parametro.CACHE).valor);
    }

    @Test
    public void offlineStartShowsTheStoredCache() throws Exception {
        iniciar();
        // The first start ran online and wrote the cache. Only then are the process reset and the
        // network removed.
        reiniciarProceso();
        sinRed();

        List<String> filas = filas(iniciar());

        assertTrue(filas.toString(), filas.contains("21:00 Barcelona - Valencia Sky Sports 2"));
        assertEquals(contexto().getString(R.string.cache), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failingServiceFallsBackToTheListingPages() {
        // Only the service fails; the listing pages are still served.
        servidor.setServicioCaido(true);

        List<String> filas = filas(iniciar());

        assertTrue(filas.toString(), filas.contains("21:00 Barcelona - Valencia Sky Sports 2"));
        assertTrue(filas.toString(), filas.contains("19:45 Real Madrid - Manchester City BT Sport 2"));
        assertEquals("", Parametro.getById(Parametro.CACHE).valor);
    }

    @Test
    public void savedHourOffsetShiftsEveryKickOff() throws Exception {
        abrirBD();
        // An offset of 2 moves every time: 19:45 becomes 21:45 and 21:00 becomes 23:00.
        Parametro.setHoras(2);

        List<String> filas = filas(iniciar());

        assertTrue(filas.toString(), filas.contains("21:45 Real Madrid - Manchester City BT Sport 2"));
        assertTrue(filas.toString(), filas.contains("23:00 Barcelona - Valencia Sky Sports 2"));

        reiniciarProceso();
        abrirBD();
        // At +3, 21:00 becomes "0:00" with no leading zero, and that match moves to the next day.
        // It follows the new day's header (barcelona - 1), which comes after 22:45 Inter - Milan
        // from the day before, and it precedes that day's 19:00 match.
        Parametro.setHoras(3);
        filas = filas(iniciar());
        int barcelona = filas.indexOf("0:00 Barcelona - Valencia Sky Sports 2");
        assertEquals(filas.toString(), "22:45 Inter - Milan BT Sport 1", filas.get(barcelona - 2));
        assertEquals("19:00 Manchester Unit - Tottenham Sky Sports 1", filas.get(barcelona + 1));
    }

    @Test
    public void refreshWithAValidCacheOnlyTellsWhenItCanUpdate() {
        IxveZoUKFreeActivity activity = iniciar();

        // Action 1 is refresh. With a valid cache, the app only tells the user when an update
        // becomes possible.
        pulsarAccion(activity, 1);

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        String mensaje = ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
        assertTrue(mensaje, mensaje.startsWith("No puedes actualizar los partidos hasta las "));
    }

    @Test
    public void refreshWithoutACacheReloads() {
        // Starting offline with no cache leaves the list empty. Refresh then loads the rows
        // anyway.
        sinRed();
        IxveZoUKFreeActivity activity = iniciar();
        assertTrue(filas(activity).isEmpty());

        pulsarAccion(activity, 1);

        assertFalse(filas(activity).isEmpty());
    }

}
