/*
 * Builds matches and days by hand and checks the app's helpers against them: Utils turns English,
 * Spanish or dd/MM/yyyy day texts plus an hour into Dates, CachePartidos survives a Gson round
 * trip and expires after DURACION_CACHE, PartidosHelper orders rows and applies filters, and
 * FutbolTele parses a listing. The dia and partido builders link each match to its day in both
 * directions, which the cache and row tests rely on.
 */
package com.ixvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bd.BD;
import com.ixvezo.bean.CachePartidos;
import com.ixvezo.dao.Filtro;
import com.ixvezo.gui.RowItem;
import com.ixvezo.helper.FavoritoHelper;
import com.ixvezo.helper.PartidosHelper;
import com.ixvezo.parser.FutbolTele;
import com.ixvezo.parser.common.Dia;
import com.ixvezo.parser.common.Partido;
import com.ixvezo.parser.common.Semana;
import com.ixvezo.utils.Utils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The rules the match listing rests on: day texts, the cache, the rows, the filters, the parser. */
public class ReglasPartidosTest extends AppTest {

    /**
     * Expected dates for day texts without a year are built in the current year at run time, so
     * they never go stale.
     */
    private static int anyo() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static Dia dia(String texto) {
        Dia d = new Dia();
        d.setDia(texto);
        return d;
    }

    /**
     * The match is added to its day's list as well as pointing at the day, so tests can go from
     * day to match and back.
     */
    private static Partido partido(Dia d, String equipo1, String equipo2, String competicion) {
        Partido p = new Partido();
        p.setEquipo1(equipo1);
        p.setEquipo2(equipo2);
        p.setCompeticion(competicion);
        p.setCanal("Sky Sports 1");
        p.setHora("20:00");
        p.setDia(d);
        d.getPartidos().add(p);
        return p;
    }

    @Test
    public void dayTextsInBothLanguagesAndOrdinalsGiveTheirDate() throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        // A day text carries no hour, so each expected date is midnight.
        assertEquals(f.parse("02/12/" + anyo() + " 00:00"), Utils.getDateByDia(dia("Wednesday 2nd December")));
        assertEquals(f.parse("21/03/" + anyo() + " 00:00"), Utils.getDateByDia(dia("Sunday 21st March")));
        assertEquals(f.parse("16/09/" + anyo() + " 00:00"), Utils.getDateByDia(dia("Miércoles 16 Septiembre")));
        assertEquals(f.parse("16/12/2026 00:00"), Utils.getDateByDia(dia("16/12/2026")));
        assertEquals(f.parse("18/12/" + anyo() + " 20:30"), Utils.getDateHorasByStrings("Friday 18th December", "20:30"));
        // The hour fills in hours and minutes: "09:05" on Martes 5 Mayo gives 09:05 that day.
        assertEquals(f.parse("05/05/" + anyo() + " 09:05"), Utils.getDateHorasByStrings("Martes 5 Mayo", "09:05"));
        assertEquals(f.parse("16/12/2026 12:30"), Utils.getDateHorasByStrings("16/12/2026", "12:30"));
    }

    @Test
    public void malformedHourFallsBackToNow() {
        long antes = System.currentTimeMillis();
        // "later" can't be read as an hour, so the result must lie between the clock readings
        // taken around the call.
        Date d = Utils.getDateHorasByStrings("Friday 18th December", "later");
        assertTrue(d.getTime() >= antes && d.getTime() <= System.currentTimeMillis());
    }

    @Test
    public void monthNamesInEitherLanguageAndUnknownText() {
        // Months count from 0 as java.util.Calendar does; text naming no month also gives 0, the
        // same as January.
        assertEquals(0, Utils.getMes("January"));
        assertEquals(4, Utils.getMes("Mayo"));
        assertEquals(8, Utils.getMes("September"));
        assertEquals(11, Utils.getMes("Diciembre"));
        assertEquals(0, Utils.getMes("nada"));
    }

    @Test
    public void cacheRoundTripRestoresDaysAndExpiresAfterADay() {
        Dia d = dia("Friday 18th December");
        partido(d, "Arsenal", "Chelsea", "Premier League");
        CachePartidos cache = new CachePartidos(Collections.singletonList(d));
        String json = Utils.getGson().toJson(cache);

        CachePartidos leida = Utils.getGson().fromJson(json, CachePartidos.class);
        List<Partido> partidos = leida.getPartidos();
        assertTrue(leida.isCache());
        assertTrue(leida.tiempoCache().startsWith("No puedes actualizar los partidos hasta las "));
        assertEquals("Arsenal", partidos.get(0).getEquipo1());
        assertEquals("Friday 18th December", partidos.get(0).getDia().getDia());

        long ayer = System.currentTimeMillis() - CachePartidos.DURACION_CACHE - 1000;
        // Only the digits after "fecha" change, to one second more than DURACION_CACHE ago; this
        // relies on Gson writing the field as "fecha": followed directly by the number.
        CachePartidos vieja = Utils.getGson().fromJson(json.replaceAll("\"fecha\":\\d+", "\"fecha\":" + ayer), CachePartidos.class);
        assertFalse(vieja.isCache());
        assertEquals("", vieja.tiempoCache());
    }

    @Test
    public void rowsPutFavouritesFirstCollapsePastDaysAndHideFilteredCompetitions() {
        abrirBD();
        SimpleDateFormat f = new SimpleDateFormat("dd/MM/yyyy");
        // dd/MM/yyyy texts two days back and one ahead; the past day should come out collapsed and
        // tomorrow expanded.
        Dia pasado = dia(f.format(new Date(System.currentTimeMillis() - 2 * 86400000L)));
        Dia manana = dia(f.format(new Date(System.currentTimeMillis() + 86400000L)));
        Partido viejo = partido(pasado, "Arsenal", "Chelsea", "Premier League");
        Partido fav = partido(manana, "Liverpool", "Everton", "Premier League");
        Partido oculto = partido(manana, "Inter", "Milan", "Serie A");
        // false hides a competition, the same sense valor has in the next test.
        Filtro calcio = new Filtro(Filtro.COMPETICION_ITALIA, false);
        calcio.update();
        FavoritoHelper.get().add("Liverpool");
        PartidosHelper.get().setPartidos(new ArrayList<Partido>(Arrays.asList(viejo, fav, oculto)));

        List<RowItem> filas = PartidosHelper.get().getRows(contexto());

        // Expected: the favourites header, Liverpool as favourite, a separator, the past day
        // collapsed with no match under it, tomorrow expanded, then Liverpool under it; Arsenal v
        // Chelsea and Inter v Milan get no row, so six in all.
        assertEquals("Liverpool", filas.get(0).getSeparador());
        assertSame(fav, filas.get(1).getFavorito());
        assertTrue(filas.get(2).isSeparadorOtro());
        assertFalse(filas.get(3).getSeparadorDia().isExpandido());
        assertTrue(filas.get(4).getSeparadorDia().isExpandido());
        assertSame(fav, filas.get(5).getPartido());
        assertEquals(6, filas.size());
    }

    @Test
    public void filterHidesEveryCompetitionSharingItsLogoAndAnEmptyListHidesNothing() {
        abrirBD();
        Partido premier = partido(dia("Friday 18th December"), "Arsenal", "Chelsea", "Barclays Premier League");
        Partido liga = partido(dia("Friday 18th December"), "Betis", "Sevilla", "Primera División");
        List<Filtro> filtros = BD.get().getAll(Filtro.class);
        for (Filtro f : filtros) {
            // Only the Premier filter gets false, and only the Premier match ends up filtered,
            // even though its text reads Barclays Premier League.
            f.valor = f.id != Filtro.COMPETICION_PREMIER;
        }

        assertTrue(PartidosHelper.get().isFiltrado(filtros, premier));
        assertFalse(PartidosHelper.get().isFiltrado(filtros, liga));
        assertFalse(PartidosHelper.get().isFiltrado(new ArrayList<Filtro>(), premier));
    }

    @Test
    public void listingPageRowsBecomeDaysAndMatches() {
        Semana semana = new FutbolTele().parsear("http://www.futbolenlatele.com/");

        Dia primero = semana.getDias().get(0);
        Partido p = primero.getPartidos().get(0);
        assertNotNull(Utils.getDateByDia(primero));
        assertEquals("Premier League", p.getCompeticion());
        assertEquals("Arsenal", p.getEquipo1());
        assertEquals("Chelsea", p.getEquipo2());
        assertEquals("Sky Sports 1", p.getCanal());
        assertEquals("13:30", p.getHora());
        assertSame(primero, p.getDia());
    }
}
