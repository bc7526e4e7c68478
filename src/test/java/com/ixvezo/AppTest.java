/*
 * Base class for the app's Robolectric tests. Before each test it clears the app's singletons,
 * makes AsyncTasks run inline and starts the server with the listing stub; after each test it
 * stops the server. The helpers drive the UI: iniciar starts the main activity, filas reads the
 * list rows as text, menu and elegir tap a row and then an option, and dialogoCon finds a dialog
 * by one of its views. Every helper that acts on the UI ends with idle, so work posted to the main
 * looper has finished before the test asserts.
 */
package com.ixvezo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bd.BD;
import com.dalreRio.IxveZoUKFreeActivity;
import com.ixvezo.dao.BDTeleFutbol;
import com.ixvezo.helper.FavoritoHelper;
import com.ixvezo.helper.PartidosHelper;
import com.ixvezo.standin.ServidorStandIn;

import com.markupartist.android.widget.ActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs each test as a fresh install of the app against the stand-in server: the app's
 * process-wide singletons are cleared, and AsyncTasks run as soon as they are started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ServidorStandIn servidor;

    @Before
    public void nuevaInstalacion() throws Exception {
        // Clears the singletons first, so that nothing held by the previous test's instances
        // carries over.
        reiniciarProceso();
        // AsyncTask bodies run synchronously on the calling thread. Results posted back to the
        // main looper are handled when idle drains it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        servidor = new ServidorStandIn("stubs/partidos.json").usar();
    }

    @After
    public void pararServidor() throws Exception {
        servidor.parar();
    }

    /** What a new process of the app starts with: no database helper, matches or favourites. */
    protected static void reiniciarProceso() throws Exception {
        // Each class keeps its instance in a static field named me. Setting it to null makes the
        // next start behave like a new process.
        poner(BD.class, "me", null);
        poner(PartidosHelper.class, "me", null);
        poner(FavoritoHelper.class, "me", null);
    }

    private static void poner(Class<?> clase, String campo, Object valor) throws Exception {
        Field f = clase.getDeclaredField(campo);
        // setAccessible lets the reflective write reach a field that need not be public.
        f.setAccessible(true);
        f.set(null, valor);
    }

    protected static Context contexto() {
        return RuntimeEnvironment.getApplication();
    }

    /** The database as the app opens it, for a test that sets things before the start. */
    protected static void abrirBD() {
        // Opening a writable database runs creation or upgrade, so the tables and their seeded
        // rows exist before a test writes Parametro or Favorito values.
        new BDTeleFutbol(contexto()).getWritableDatabase();
    }

    protected static void sinRed() {
        ConnectivityManager cm = (ConnectivityManager) contexto().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the app reads as being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    protected static IxveZoUKFreeActivity iniciar() {
        // setup takes the activity through create, start and resume. idle then runs the load
        // posted during start.
        IxveZoUKFreeActivity activity = Robolectric.buildActivity(IxveZoUKFreeActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Each row of the main list as the text its views show. */
    protected static List<String> filas(IxveZoUKFreeActivity activity) {
        ListView lista = (ListView) activity.findViewById(R.id.listaPartidos);
        List<String> res = new ArrayList<String>();
        // Before any data arrives the list may have no adapter; the loop then ends at once and
        // returns an empty list.
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++) {
            // A null convertView makes each row inflate fresh, so no recycled view can leak text
            // from another row.
            res.add(texto(lista.getAdapter().getView(i, null, lista)).trim());
        }
        return res;
    }

    protected static String texto(View v) {
        // Each TextView's text is added followed by a space, in depth-first order, and runs of
        // spaces are then collapsed. For example, views "19:45", "A - B" and "Ch" give "19:45 A -
        // B Ch ", and filas trims the trailing space.
        String res = v instanceof TextView ? ((TextView) v).getText() + " " : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            res += texto(((ViewGroup) v).getChildAt(i));
        }
        return res.replaceAll(" +", " ");
    }

    /** The latest dialog shown that holds this view. */
    protected static AlertDialog dialogoCon(int id) {
        List<android.app.Dialog> dialogos = ShadowAlertDialog.getShownDialogs();
        // Searches newest first, so the latest matching dialog wins.
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            if (dialogos.get(i).findViewById(id) != null) {
                return (AlertDialog) dialogos.get(i);
            }
        }
        throw new AssertionError("no dialog");
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an action of the activity's bar: 1 refresh, 2 filters, 3 add team. */
    protected static void pulsarAccion(IxveZoUKFreeActivity activity, int accion) {
        ActionBar bar = (ActionBar) activity.findViewById(R.id.actionbar);
        bar.getChildAt(accion).performClick();
        idle();
    }

    /** Taps the row with this text and returns the options the row menu offers. */
    protected static List<CharSequence> menu(IxveZoUKFreeActivity main, String fila) {
        ListView lista = (ListView) main.findViewById(R.id.listaPartidos);
        // If the text is not a row, indexOf gives -1 and no matching row is clicked.
        shadowOf(lista).performItemClick(filas(main).indexOf(fila));
        idle();
        // After the click, the latest alert dialog is the row menu, so its items are the options
        // offered.
        return Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
    }

    /** Chooses the option with this text (a string resource plus extra) in the row menu. */
    protected static void elegir(IxveZoUKFreeActivity main, List<CharSequence> opciones, int recurso, String extra) {
        String opcion = main.getString(recurso) + extra;
        // The option text is used as the assertion message, so a failure names the missing entry.
        assertTrue(opcion, opciones.contains(opcion));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(opciones.indexOf(opcion));
        idle();
    }
}
