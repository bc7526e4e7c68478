/*
 * Launches the main activity through iniciar and checks its action bar, the database rows seeded
 * at startup and that the activity holds a calendar.
 */
package com.ixvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageButton;

import com.bd.BD;
import com.dalreRio.IxveZoUKFreeActivity;
import com.ixvezo.dao.Filtro;
import com.ixvezo.dao.Parametro;
import com.markupartist.android.widget.ActionBar;

import org.junit.Test;

/** The start: the main screen, its bar and the seeded database. */
public class StartTest extends AppTest {

    @Test
    public void startShowsBarActionsAndSeedsDatabase() {
        IxveZoUKFreeActivity activity = iniciar();

        ActionBar bar = (ActionBar) activity.findViewById(R.id.actionbar);
        assertEquals("TV Football UK 1.8", bar.getTitle().toString());
        // Child 0 isn't an action, so the count less one gives the three action buttons, the
        // refresh one first.
        assertEquals(3, bar.getChildCount() - 1);
        assertEquals("refrescar", ((ImageButton) bar.getChildAt(1)).getContentDescription());
        assertEquals(17, BD.get().getAll(Filtro.class).size());
        assertEquals(5, BD.get().getAll(Parametro.class).size());
        assertEquals("0", Parametro.getById(Parametro.HORAS).valor);
        assertNotNull(activity.getCalendario());
    }
}
