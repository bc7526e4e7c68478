package com.bd;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bd.anotaciones.Columna;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base for row classes. The table is the class simple name and the columns are public Columna
 * fields. The no-argument methods use the first BD constructed.
 */
public abstract class Tabla {

    /**
     * Hace un insert con el containner en la bd
     */
    public long insert() {
        return insert(BD.get().getWritableDatabase());
    }

    public long insert(SQLiteDatabase db) {

        ContentValues values = new ContentValues();
        try {
            Field[] campos = this.getClass().getFields();
            for (Field campo : campos) {
                Columna col = campo.getAnnotation(Columna.class);
                // Autoincrement columns are left out so the database assigns them.
                if (col != null && !col.autoincrement()) {
                    if ("boolean".equals(BD.getTipo(campo, col))) {
                        // Booleans are stored as 1 or 0. Other values are stored as their
                        // String.valueOf text, and null as NULL.
                        values.put(BD.getNombre(campo, col), BD.fromBool((Boolean) campo.get(this)));
                    } else {
                        values.put(BD.getNombre(campo, col), campo.get(this) == null ? null : String.valueOf(campo.get(this)));
                    }
                }
            }
        } catch (Exception e) {
            Log.d("BD", "Error al hacer insert: " + e.getMessage());
            e.printStackTrace();
        }
        // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
        return db.insert(this.getClass().getSimpleName(), null, values);
    }

    /**
     * Hace un update en la bd y retorna el numero de registros modificados
     */
    public long update() {
        return update(BD.get().getWritableDatabase());
    }

    /**
     * Hace un update en la bd y retorna el numero de registros modificados
     */
    public long update(SQLiteDatabase db) {
        String where = ""; //columnas que sirven para buscar el objeto a modificar
        List<String> args = new ArrayList<String>();
        ContentValues values = new ContentValues();
        try {
            Field[] campos = this.getClass().getFields();
            for (Field campo : campos) {
                Columna col = campo.getAnnotation(Columna.class);
                if (col != null) {
                    // Primary key columns form the WHERE clause. Every other Columna field is
                    // written, changed or not.
                    if (!col.primaria()) {
                        if ("boolean".equals(BD.getTipo(campo, col))) {
                            values.put(BD.getNombre(campo, col), BD.fromBool((Boolean) campo.get(this)));
                        } else {
                            values.put(BD.getNombre(campo, col), campo.get(this) == null ? null : String.valueOf(campo.get(this)));
                        }
                    } else {
                        where += campo.getName() + "=? and ";
                        args.add(String.valueOf(campo.get(this)));
                    }
                }
            }

            //Quita el and
            where = where.substring(0, where.length() - 4);
        } catch (Exception e) {
            Log.d("BD", "Error al hacer update: " + e.getMessage());
            e.printStackTrace();
            // With no primary key there is no WHERE, and an empty one would change every row.
            return 0;
        }
        // Returns the number of rows changed, which is 0 when no row matches the key.
        return db.update(this.getClass().getSimpleName(), values, where, args.toArray(new String[0]));
    }

    /**
     * Borra un registo de la bd
     */
    public long delete() {
        return delete(BD.get().getWritableDatabase());
    }

    /**
     * Borra un registo de la bd
     */
    public long delete(SQLiteDatabase db) {
        String where = ""; //columnas que sirven para buscar el objeto a borrar
        List<String> args = new ArrayList<String>();
        try {
            Field[] campos = this.getClass().getFields();
            for (Field campo : campos) {
                Columna col = campo.getAnnotation(Columna.class);
                // Only primary key columns filter the delete. With a composite key, all of them
                // must match.
                if (col != null && col.primaria()) {
                    where += campo.getName() + "=? and ";
                    args.add(String.valueOf(campo.get(this)));
                }
            }

            //Quita el and
            where = where.substring(0, where.length() - 4);
        } catch (Exception e) {
            Log.d("BD", "Error al hacer delete: " + e.getMessage());
            e.printStackTrace();
            // With no primary key there is no WHERE, and an empty one would delete every row.
            return 0;
        }
        // Returns the number of rows deleted.
        return db.delete(this.getClass().getSimpleName(), where, args.toArray(new String[0]));
    }
}
