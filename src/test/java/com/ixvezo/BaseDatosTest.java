/*
 * Checks the schema upgrade and the behaviour of the com.bd mapping layer that the app relies on.
 * bdAntigua writes an old IxveZo.db by hand with SQL; iniciar or abrirBD then opens it through the
 * app's helper, which runs the upgrade. The other tests insert, query, update and delete Tabla
 * objects and compare the results with what is stored. Column names are read back with a limit-0
 * query, which returns them in table order without any rows.
 */
package com.ixvezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bd.BD;
import com.bd.anotaciones.Columna;
import com.bd.anotaciones.TablaBD;
import com.bd.Tabla;
import com.ixvezo.dao.Alarma;
import com.ixvezo.dao.Favorito;
import com.ixvezo.dao.Filtro;
import com.ixvezo.dao.Parametro;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The database upgrade, and the com.bd rules the app rests on. */
public class BaseDatosTest extends AppTest {

    /** An IxveZo.db as version 6 of the app left it: no Alarma.idCalendar yet. */
    static SQLiteDatabase bdAntigua(int version) {
        // The file name is the one the app opens, so the app upgrades this hand-made database.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(contexto().getDatabasePath("IxveZo.db"), null);
        db.execSQL("create table Favorito(equipo text primary key)");
        db.execSQL("create table Alarma(hora text, canal text, competicion text, equipo1 text, equipo2 text,"
                + " fecha text, horaAlarma text, id integer primary key autoincrement)");
        db.execSQL("create table Filtro(id integer primary key, valor boolean)");
        db.execSQL("create table Parametro(id integer primary key, valor text)");
        // Parametro rows 1 and 2 are present before the upgrade, as an older install would have
        // them.
        db.execSQL("insert into Parametro values (1, '1')");
        db.execSQL("insert into Parametro values (2, 'N')");
        // The caller picks the version, and the app's helper compares it with its own version 7 to
        // decide whether to upgrade.
        db.setVersion(version);
        return db;
    }

    private static List<String> columnas(String tabla) {
        Cursor c = BD.get().getReadableDatabase().rawQuery("select * from " + tabla + " limit 0", null);
        List<String> res = Arrays.asList(c.getColumnNames());
        c.close();
        return res;
    }

    @Test
    public void version6DatabaseOpensAtVersion7WithTheColumnAddedAndOldAlarmsDeleted() {
        SQLiteDatabase vieja = bdAntigua(6);
        // This alarm has no idCalendar, and the upgrade is expected to delete it.
        vieja.execSQL("insert into Alarma(hora, equipo1, equipo2, fecha, horaAlarma) values ('20:00', 'Arsenal', 'Chelsea', 'Friday 18th December', '19:00')");
        // Even with this row written before the upgrade, the assertions below expect isUno to be
        // false afterwards.
        vieja.execSQL("insert into Parametro values (6, 'S')");
        vieja.close();

        iniciar();

        assertEquals(7, BD.get().getReadableDatabase().getVersion());
        assertTrue(columnas("Alarma").contains("idCalendar"));
        assertTrue(BD.get().getAll(Alarma.class).isEmpty());
        assertFalse(Parametro.isUno());
        assertEquals(0, Parametro.getHoras());
    }

    @Test
    public void tablesAreCreatedFromTheirAnnotatedFields() {
        abrirBD();
        // Columns follow the order in which the class declares its fields, so id comes last in
        // Alarma but first in Parametro.
        assertEquals(Arrays.asList("id", "valor"), columnas("Parametro"));
        assertEquals(Arrays.asList("hora", "canal", "competicion", "equipo1", "equipo2", "fecha", "horaAlarma", "idCalendar", "id"),
                columnas("Alarma"));
    }

    @Test
    public void getByFiltersOnSetFieldsLeavingOutTheExcludedOnes() {
        abrirBD();
        Alarma a = new Alarma();
        a.equipo1 = "Arsenal";
        a.equipo2 = "Chelsea";
        a.horaAlarma = "19:00";
        // insert returns the new row id as a long, which is stored back into the int id field.
        a.id = (int) a.insert();
        Alarma otra = new Alarma();
        otra.equipo1 = "Arsenal";
        otra.equipo2 = "Everton";
        otra.insert();

        Alarma buscada = new Alarma();
        buscada.equipo1 = "Arsenal";
        buscada.equipo2 = "Chelsea";
        buscada.horaAlarma = "10:00";
        // getBy filters on every set field of the example except the excluded ones. With only id
        // excluded, horaAlarma "10:00" matches nothing. Excluding horaAlarma as well leaves
        // equipo1 and equipo2, which match a only, because otra has a different equipo2.
        assertTrue(BD.get().getBy(buscada, Collections.singletonList("id")).isEmpty());
        List<Alarma> res = BD.get().getBy(buscada, Arrays.asList("id", "horaAlarma"));
        assertEquals(1, res.size());
        assertEquals(a.id, res.get(0).id);
        assertEquals("19:00", res.get(0).horaAlarma);
    }

    @Test
    public void updateAndDeleteGoByPrimaryKey() {
        abrirBD();
        Filtro f = new Filtro(Filtro.COMPETICION_MLS, false);
        // update returns the number of rows changed. The MLS row already exists because opening
        // the database seeds the Filtro rows with valor true.
        assertEquals(1, f.update());
        assertFalse(BD.get().getByWHERE1Resultado(Filtro.class, "id=" + Filtro.COMPETICION_MLS).valor);
        assertTrue(BD.get().getByWHERE1Resultado(Filtro.class, "id=" + Filtro.COMPETICION_LIGA).valor);

        Favorito uno = new Favorito();
        uno.equipo = "Arsenal";
        uno.insert();
        Favorito dos = new Favorito();
        dos.equipo = "Chelsea";
        dos.insert();
        // Deleting by the primary key equipo removes only that one row.
        assertEquals(1, uno.delete());
        assertEquals(1, BD.get().getAll(Favorito.class).size());
        assertEquals("Chelsea", BD.get().getAll(Favorito.class).get(0).equipo);
        // A fresh database has no APP_UNO row, so getById returns null.
        assertNull(Parametro.getById(Parametro.APP_UNO));

        Alarma a = new Alarma();
        a.horaAlarma = "19:00";
        a.id = (int) a.insert();
        assertNull(BD.get().getAll(Alarma.class).get(0).canal);
        a.horaAlarma = null;
        // Unlike getBy, update also writes null fields, so horaAlarma is cleared in the stored
        // row.
        a.update();
        assertNull(BD.get().getAll(Alarma.class).get(0).horaAlarma);

        // ConDefectos has no primary key, so update and delete match nothing and return 0, while
        // each insert adds a new row.
        BD.get().crearTabla(BD.get().getWritableDatabase(), ConDefectos.class);
        ConDefectos sinClave = new ConDefectos();
        sinClave.texto = "uno";
        sinClave.insert();
        sinClave.texto = "dos";
        sinClave.insert();
        assertEquals(0, sinClave.update());
        assertEquals(0, sinClave.delete());
        assertEquals(2, BD.get().getAll(ConDefectos.class).size());
        // The first row still holds "uno", because the second insert added a row instead of
        // overwriting the first.
        assertEquals("uno", BD.get().getAll(ConDefectos.class).get(0).texto);
    }

    /**
     * A table used only by these tests. The defecto strings are converted by field type, and nota
     * is declared new in version 8 and has a field initializer.
     */
    @TablaBD
    public static class ConDefectos extends Tabla {
        @Columna(defecto = "hola")
        public String texto;
        @Columna(defecto = "7")
        public int numero;
        @Columna(defecto = "1")
        public boolean activo;
        @Columna
        public String sinDefecto;
        @Columna(versionBD = 8)
        public String nota = "sin nota";
    }

    @Test
    public void getNewSetsEachColumnDefaultByItsType() {
        abrirBD();
        ConDefectos n = BD.get().getNew(ConDefectos.class);
        // "7" becomes the int 7 and "1" becomes true; a column with no defecto is left null.
        assertEquals("hola", n.texto);
        assertEquals(7, n.numero);
        assertTrue(n.activo);
        assertNull(n.sinDefecto);
    }

    @Test
    public void upgradeAddsOnlyColumnsNewerThanTheInstalledVersion() throws Exception {
        bdAntigua(6).close();
        abrirBD();
        SQLiteDatabase db = BD.get().getWritableDatabase();
        // Running the upgrade again from version 7 adds no column, because only columns newer than
        // the installed version are added. This means idCalendar is not duplicated and Favorito is
        // left as it was.
        BD.get().onUpgrade(db, 7, 7);
        assertEquals(1, Collections.frequency(columnas("Alarma"), "idCalendar"));
        assertEquals(Arrays.asList("equipo"), columnas("Favorito"));

        // The table is built by hand without nota, so that alterAddCampo has an existing row to
        // fill.
        db.execSQL("create table ConDefectos(texto text, numero integer, activo boolean, sinDefecto text)");
        db.execSQL("insert into ConDefectos(texto) values ('uno')");
        java.lang.reflect.Field nota = ConDefectos.class.getField("nota");
        BD.get().alterAddCampo(db, ConDefectos.class, nota, nota.getAnnotation(Columna.class));
        // The annotation gives no defecto, and the existing row reads back "sin nota", the field's
        // initial value.
        assertEquals("sin nota", BD.get().getAll(ConDefectos.class).get(0).nota);
    }
}
