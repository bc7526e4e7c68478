/*
 * Drives the secondary screens and prompts using the AppTest helpers, then asserts the stored
 * Parametro, Filtro and Favorito state and the resulting rows. The filter activity is launched for
 * a result, and its result is handed back to the main activity with receiveResult. Also covered
 * are the team search dialog, the options each row kind offers, collapsing and expanding days, and
 * the rating and DialogoUno prompts, whose state persists across process restarts.
 */
package com.ixvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bd.BD;
import com.dalreRio.ENGFiltro;
import com.dalreRio.IxveZoUKFreeActivity;
import com.ixvezo.dao.Filtro;
import com.ixvezo.dao.Parametro;
import com.ixvezo.gui.dialogos.DialogoUno;
import com.ixvezo.helper.FavoritoHelper;
import com.markupartist.android.widget.ActionBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The filter screen, favourites, the row menu, days and the prompts. */
public class PantallasTest extends AppTest {


    private static ENGFiltro abrirFiltros(IxveZoUKFreeActivity main) {
        pulsarAccion(main, 2);
        // Action 2 starts ENGFiltro for a result. Robolectric records the intent without launching
        // anything, so the activity is built from that intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ENGFiltro.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ENGFiltro.class, intent).setup().get();
    }

    private static CheckBox casilla(ENGFiltro filtros, String texto) {
        ListView lista = (ListView) filtros.findViewById(R.id.listFiltros);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            // Each call inflates the row fresh, and the checkbox is found by its label rather than
            // its position.
            CheckBox chk = (CheckBox) lista.getAdapter().getView(i, null, lista).findViewById(R.id.chkItem);
            if (chk.getText().toString().equals(texto)) {
                return chk;
            }
        }
        throw new AssertionError(texto);
    }

    @Test
    public void filterScreenSavesTheUntickedCompetitionAndHoursAndRebuildsTheList() {
        IxveZoUKFreeActivity main = iniciar();
        ENGFiltro filtros = abrirFiltros(main);
        assertEquals(17, ((ListView) filtros.findViewById(R.id.listFiltros)).getAdapter().getCount());

        casilla(filtros, "Premier").performClick();
        ((EditText) filtros.findViewById(R.id.txtHoras)).setText("1");
        ((ActionBar) filtros.findViewById(R.id.actionbar)).getChildAt(1).performClick();

        assertEquals(FiltroActivity.FILTRAR_OK, shadowOf(filtros).getResultCode());
        assertTrue(filtros.isFinishing());
        assertEquals(1, Parametro.getHoras());
        // The result is not delivered to the main activity automatically. Feeding FILTRAR_OK back
        // makes the main activity rebuild its list.
        shadowOf(main).receiveResult(new Intent(main, ENGFiltro.class), FiltroActivity.FILTRAR_OK, null);
        List<String> filas = filas(main);
        assertTrue(filas.toString(), filas.contains("21:00 Barcelona - Valencia Sky Sports 2"));
        // With the Premier competition unticked, its matches are hidden while the others stay.
        assertFalse(filas.toString(), filas.contains("20:00 Liverpool - Everton Sky Sports 1"));

        filtros = abrirFiltros(main);
        ((EditText) filtros.findViewById(R.id.txtHoras)).setText("");
        ((ActionBar) filtros.findViewById(R.id.actionbar)).getChildAt(1).performClick();
        assertEquals(FiltroActivity.FILTRAR_OK, shadowOf(filtros).getResultCode());
        assertEquals(1, Parametro.getHoras());
    }

    @Test
    public void filterScreenCancelSavesNothing() {
        ENGFiltro filtros = abrirFiltros(iniciar());

        casilla(filtros, "Premier").performClick();
        ((EditText) filtros.findViewById(R.id.txtHoras)).setText("3");
        ((ActionBar) filtros.findViewById(R.id.actionbar)).getChildAt(2).performClick();

        assertTrue(filtros.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filtros).getResultCode());
        // After a cancel, the offset is still 0 and every Filtro stays true, as seeded on a fresh
        // install.
        assertEquals(0, Parametro.getHoras());
        for (Filtro f : BD.get().getAll(Filtro.class)) {
            assertTrue(f.valor);
        }
    }

    /** Waits for the team filter, which publishes from its own thread onto the main looper. */
    private static void esperarLista(ListView lista, int cuantos) throws InterruptedException {
        // Tries up to 100 times, 20 ms apart (about 2 s in all). Each idle runs what the filter
        // thread has posted.
        for (int i = 0; i < 100 && lista.getAdapter().getCount() != cuantos; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(cuantos, lista.getAdapter().getCount());
    }

    @Test
    public void searchDialogFiltersTeamsAndATapAddsTheFavouriteAtTheTop() throws Exception {
        IxveZoUKFreeActivity main = iniciar();
        pulsarAccion(main, 3);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ListView equipos = (ListView) dialogo.findViewById(R.id.listaEquipos);
        View fila = equipos.getAdapter().getView(0, null, equipos);
        // Before any search, the list already shows team names.
        assertTrue(((TextView) fila.findViewById(R.id.lvlEquipo)).getText().length() > 0);

        ((EditText) dialogo.findViewById(R.id.txtEquipo)).setText("liverp");
        dialogo.findViewById(R.id.btnBuscar).performClick();
        esperarLista(equipos, 1);
        shadowOf(equipos).performItemClick(0);
        idle();

        List<String> filas = filas(main);
        assertEquals("Liverpool", filas.get(0));
        // A favourite's match row uses its own layout: teams, day, time and channel.
        assertTrue(filas.get(1), filas.get(1).matches("Liverpool - Everton \\w+day \\d+\\w\\w \\w+ 20:00 Sky Sports 1"));
        assertEquals("Team Liverpool added to your favourites", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void freeEditionWithAFavouriteShowsError4AndClosesTheSearch() {
        IxveZoUKFreeActivity main = iniciar();
        // One favourite already exists, so in the free edition opening the search shows error4
        // instead.
        FavoritoHelper.get().add("Liverpool");

        pulsarAccion(main, 3);

        AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(contexto().getString(R.string.error4),
                ((TextView) alerta.findViewById(android.R.id.message)).getText().toString());
        // Any dialog holding the team list must be closed, not just hidden behind the alert.
        for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
            if (d != alerta && d.findViewById(R.id.listaEquipos) != null) {
                assertFalse(d.isShowing());
            }
        }
    }



    @Test
    public void rowMenuOffersTheOptionsOfEachRowKindAndDeletesAFavourite() {
        abrirBD();
        FavoritoHelper.get().add("Liverpool");
        IxveZoUKFreeActivity main = iniciar();
        // With a favourite, row 0 is the team header and row 1 is its match row.
        String favorito = filas(main).get(1);
        String add = main.getString(R.string.add);

        // A plain match row offers add and ala1, a day header offers add and ctr, and a
        // favourite's match also offers deleting that team.
        assertEquals(Arrays.asList(add, main.getString(R.string.ala1)),
                menu(main, "19:45 Real Madrid - Manchester City BT Sport 2"));
        String dia = filas(main).get(filas(main).indexOf("19:45 Inter - Milan BT Sport 1") - 1);
        assertEquals(Arrays.asList(add, main.getString(R.string.ctr)), menu(main, dia));
        List<CharSequence> opciones = menu(main, favorito);
        assertEquals(Arrays.asList(add, main.getString(R.string.del) + "Liverpool", main.getString(R.string.ala1)), opciones);

        elegir(main, opciones, R.string.del, "Liverpool");

        List<String> filas = filas(main);
        // Once the only favourite is deleted, its section disappears and no2 is the first row
        // again.
        assertEquals(main.getString(R.string.no2), filas.get(0));
        assertFalse(filas.contains("Liverpool"));
        assertFalse(filas.contains(favorito));
        assertEquals(0, BD.get().getAll(com.ixvezo.dao.Favorito.class).size());
    }

    @Test
    public void dayMenuCollapsesAndExpandsItsMatches() {
        IxveZoUKFreeActivity main = iniciar();
        String partido = "19:45 Inter - Milan BT Sport 1";
        String dia = filas(main).get(filas(main).indexOf(partido) - 1);

        // ctr hides the day's matches but keeps the header. The day's menu then offers exp instead
        // of ctr.
        elegir(main, menu(main, dia), R.string.ctr, "");
        assertFalse(filas(main).contains(partido));
        assertTrue(filas(main).contains(dia));

        List<CharSequence> opciones = menu(main, dia);
        assertEquals(Arrays.asList(main.getString(R.string.add), main.getString(R.string.exp)), opciones);
        elegir(main, opciones, R.string.exp, "");
        // Expanding puts the day's first match directly under its header again.
        assertEquals(partido, filas(main).get(filas(main).indexOf(dia) + 1));
    }

    @Test
    public void ratingPromptFromTheThirdStartOpensTheMarketOrWaits() throws Exception {
        iniciar();
        // The start count survives reiniciarProceso because it lives in the database, not in a
        // singleton. That is why the third start shows the rating prompt.
        reiniciarProceso();
        iniciar();
        reiniciarProceso();
        IxveZoUKFreeActivity tercera = iniciar();

        AlertDialog votar = dialogoCon(R.id.btnValorar);
        assertEquals(tercera.getString(R.string.valorar), shadowOf(votar).getTitle().toString());
        votar.findViewById(R.id.btnOtroMomento).performClick();
        assertFalse(votar.isShowing());
        // "Later" closes the prompt without marking the app rated, so the fourth start asks again.
        assertFalse(Parametro.isValorada());

        reiniciarProceso();
        IxveZoUKFreeActivity cuarta = iniciar();
        // Rating sets isValorada and opens the market details link for the app's own package.
        dialogoCon(R.id.btnValorar).findViewById(R.id.btnValorar).performClick();
        assertTrue(Parametro.isValorada());
        assertEquals("market://details?id=com.dalreRio", shadowOf(cuarta).getNextStartedActivity().getDataString());
    }

    @Test
    public void unoPromptAcceptOrNoStopsItAndLaterLeavesIt() {
        IxveZoUKFreeActivity main = iniciar();

        DialogoUno.cargar(main);
        // "Later" leaves isUno false, so the prompt can be shown again.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnOtroMomento).performClick();
        assertFalse(Parametro.isUno());

        DialogoUno.cargar(main);
        // Accepting sets isUno and opens the market details link for DialogoUno.APP_ID.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btnValorar).performClick();
        assertTrue(Parametro.isUno());
        assertEquals("market://details?id=" + DialogoUno.APP_ID, shadowOf(main).getNextStartedActivity().getDataString());

        AlertDialog ultimo = ShadowAlertDialog.getLatestAlertDialog();
        DialogoUno.cargar(main);
        // Once isUno is set, cargar shows no new dialog, so the latest dialog is unchanged.
        assertEquals(ultimo, ShadowAlertDialog.getLatestAlertDialog());
    }
}
