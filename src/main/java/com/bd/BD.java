/*
 * Maps annotated classes to SQLite tables through reflection. A subclass supplies the table
 * classes through getTablas. onCreate and onUpgrade then build CREATE TABLE and ALTER TABLE
 * statements from each public field carrying @Columna, with the class's simple name as the table
 * name and the field name as the column name. Queries turn each row into a new instance of the
 * class, converting values by the type getTipo derives. get() returns the first instance
 * constructed, so a subclass must exist before get() is used.
 */
package com.bd;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.bd.anotaciones.Columna;
import com.bd.anotaciones.TablaBD;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BD extends SQLiteOpenHelper implements IBD {

	/**
	 * Set only by the first constructor call; later instances never replace it.
	 */
	private static BD me = null;
	
	public BD(Context context, String name, int version) {
		super(context, name, null, version);
		
		if(me==null){
			me = this;
		}
	}
	
	/**
	 * Retorna la base de datos
	 */
	public static BD get(){
		return me;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// getTablas fills the supplied list, and tables are created in that list's order.
		List<Class> tablas = new ArrayList<Class>();
		getTablas(tablas);
		for(Class tabla : tablas){
			crearTabla(db,tabla);
			//si implementa la tabla nueva entonces ejecuta la interfaz
			try {
				// Needs a public no-argument constructor; if instantiation fails, the table
				// remains created without its TablaNueva setup.
				Object o = tabla.newInstance();
				if(o instanceof TablaNueva){
					((TablaNueva) o).onCreate(db);
				}								
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		List<Class> tablas = new ArrayList<Class>();
		getTablas(tablas);
		for(Class tabla : tablas){
			// Every class from getTablas must carry @TablaBD, since tab is used without a null
			// check.
			TablaBD tab = (TablaBD) tabla.getAnnotation(TablaBD.class);
			
			// Example: upgrading from 2 to 3, a table marked versionBD 3 is created fresh, while
			// one marked 2 keeps its rows and only gains columns whose @Columna versionBD is 3.
			if(tab.versionBD()>oldVersion){
				//se crea la tabla porque no existe
				crearTabla(db,tabla);
				try {
					// New tables are expected to implement TablaNueva; a failed cast is caught and
					// printed after the table already exists.
					TablaNueva tn = (TablaNueva) tabla.newInstance();
					tn.onCreate(db);
				} catch (Exception e) {
					e.printStackTrace();
				}							
			} else { //existe
				Field[] campos = tabla.getFields();
				for(Field campo : campos){						
					Columna col = campo.getAnnotation(Columna.class);
					if(col!=null && col.versionBD()>oldVersion){ //es una columna nueva entonces se actualiza
						alterAddCampo(db,tabla,campo,col);
					}
				}				
			}
		}
		Log.d("edu", "update");
		// Runs after the automatic changes, so the subclass hook sees the new tables and columns.
		onUpdateBD(db,oldVersion,newVersion);
	}

	/**
	 * agrega la columna a la tabla
	 */
	public void alterAddCampo(SQLiteDatabase db, Class tabla, Field campo, Columna col) {		
		// Only the type is added here, without the default, primary key or autoincrement parts
		// that getCreate writes.
		db.execSQL("alter table " + tabla.getSimpleName() + " add " + campo.getName() + " " +getTipo(campo,col));
		Object valor = null;
		try {
			// Existing rows get the field's initial value on a fresh instance; a field declared as
			// int n = 5 fills them with 5, and booleans become 1 or 0.
			Object obj = tabla.newInstance();
			if("boolean".equals(getTipo(campo,col))){
				valor = fromBool((Boolean)campo.get(obj));
			}else{
				valor = campo.get(obj);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No WHERE clause, so every existing row receives valor, or NULL if reading it failed.
		db.execSQL("update " + tabla.getSimpleName() +" set "+ campo.getName() +"=?", new Object[]{valor});
	}

	/**
	 * Crea la tabla
	 */
	public void crearTabla(SQLiteDatabase db, Class tabla) {
		db.execSQL(getCreate(tabla));
	}
	
	private String getCreate(Class tabla){
		StringBuffer sbCreate = new StringBuffer("Create table " + tabla.getSimpleName() + "(");
		Field[] campos = tabla.getFields();
		
		for(Field campo : campos){
			Columna col = campo.getAnnotation(Columna.class); 
			if(col!=null){
				// A String field nombre with defecto x and no other flags appends "nombre text
				// default 'x'" plus spaces and ", "; empty flags only leave extra spaces.
				sbCreate.append(campo.getName()+" "+getTipo(campo,col)+" "+isDefault(col)+" "+isPrimaria(col)+" "+isSerial(col)+", ");
			}
		}
		// Requires at least one @Columna field; otherwise the two removed characters come from the
		// table name and "(".
		return sbCreate.substring(0, sbCreate.length()-2)+");"; //quita el ", " y pone el parentesis cerrado
	}
	
	public static String getNombre(Field campo, Columna col){
		return campo.getName();
	}
	
	public static String getTipo(Field campo, Columna col){
		String res = "";
		
		// An explicit tipo wins; otherwise only String, int and boolean map, and any other type
		// yields "", which getObject and getNew then leave unset.
		if("".equals(col.tipo())){
			if(String.class.getName().equals(campo.getType().getName())){
				res = "text";
			} else if(int.class.getName().equals(campo.getType().getName())){
				res = "integer";
			} else if(boolean.class.getName().equals(campo.getType().getName())){
				res = "boolean";
			}
		} else {
			res = col.tipo();
		}
		return res;
	}
	
	private static String isPrimaria(Columna col){
		return col.primaria()?"primary key":"";
	}
	
	private static String isDefault(Columna col){
		return !"".equals(col.defecto())?"default '"+col.defecto()+"'":"";
	}
	
	private static String isSerial(Columna col){
		return col.autoincrement()?"autoincrement":"";
	}
	
	/**
	 * Recupera todos los containers de la BD
	 */
	public <T> List<T> getAll(Class<T> dao) {
		return getListByCursor(dao,getReadableDatabase().query(dao.getSimpleName(), null, null, null, null, null, null));
	}
	
	public <T> List<T> getByWHERE(Class<T> dao, String sql) {
		// sql goes in as the raw selection with no arguments, so it must be a complete condition.
		return getListByCursor(dao,getReadableDatabase().query(dao.getSimpleName(), null, sql, null, null, null, null));
	}
	
	/**
	 * Trae un solo resultado
	 */
	public <T> T getByWHERE1Resultado(Class<T> dao, String sql) {
		List<T> res =  getListByCursor(dao,getReadableDatabase().query(dao.getSimpleName(), null, sql, null, null, null, null));
		if(res!=null && res.size()>0){
			return res.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Obtiene todos los dao en base al dao intansciado
	 */
	public <T> List<T> getBy(T dao) {
		return getBy(dao,null);
	}
	
	/**
	 * Obtiene todos los dao en base al dao intansciado y con las columnas que no se quiere que genere para el query de busqueda
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> getBy(T dao, List<String> excluir) {
		String where = "";
		List<String> args = new ArrayList<String>();
		try {
			// Primitive fields are never null, so int and boolean columns always join the filter
			// unless excluded by name or by excluirSelect.
			for(Field f : dao.getClass().getFields()){				
				Object valor = f.get(dao);
				Columna colAnot = f.getAnnotation(Columna.class);
				
				//en la lista que se excluye no entra
				if(excluir!=null && excluir.contains(f.getName())){
					continue;
				}
				
				if(valor != null && colAnot!=null && !colAnot.excluirSelect()){
					where += f.getName()+"=? and ";
					args.add(String.valueOf(valor));
				}		
			}
		
			//Quita el and
			where = where.substring(0,where.length()-4);
		} catch (Exception e) {
			Log.d("DB", "*****Error en el getobject " + e.getMessage());
		}
		return getListByCursor((Class<T>) dao.getClass(),getReadableDatabase().query(dao.getClass().getSimpleName(), null, where, args.toArray(new String[0]), null, null, null));
	}	
	
	private <T> List<T> getListByCursor(Class<T> obj,Cursor cursor){
		List<T> res = new ArrayList<T>();
		
		// An empty cursor yields an empty list.
		if(cursor.moveToFirst()){
			do{
				T o = getObject(cursor,obj);
				if(o!=null){
					res.add(o);
				}
			} while(cursor.moveToNext());
		}
		
		if(cursor!=null && !cursor.isClosed()){
			cursor.close();
		}
		return res;
	}
	
	private <T> T getObject(Cursor c, Class<T> obj){
		try {
			T newObj = obj.newInstance();
			
			//recorre las columnas que trajo el cursor para setear en el container el valor de la columna
			for(String col: c.getColumnNames()){
				int index = c.getColumnIndex(col);
				// Every result column must match a public field; otherwise getField throws and the
				// row maps to null, which getListByCursor drops.
				Field campo = newObj.getClass().getField(col);
				Columna colAnot = campo.getAnnotation(Columna.class);
				if("text".equals(getTipo(campo,colAnot))){					
					campo.set(newObj, c.getString(index));
				} else if("integer".equals(getTipo(campo,colAnot))){
					campo.set(newObj, c.getInt(index));
				} else if("boolean".equals(getTipo(campo,colAnot))){
					// Booleans are stored as integers, and only 1 reads as true.
					campo.set(newObj, toBool(c.getInt(index)));
				}
            }	
			return newObj;
		} catch (Exception e) {
			Log.d("DB", "*****Error en el getobject " + e.getMessage());
		}
		return null;
	}	
	
	public static boolean toBool(int valor){
		return valor==1;
	}
	
	public static int fromBool(boolean valor){
		return valor?1:0;
	}	
	
	/**
	 * Devuelve un nuevo objeto con los cosa default seteados
	 */
	public <T> T getNew(Class<T> obj){
		try {
			T newObj = obj.newInstance();		
			for(Field f : obj.getFields()){				
				Columna colAnot = f.getAnnotation(Columna.class);
				// integer and boolean defaults are parsed as int, so a boolean defecto must be "1"
				// or "0"; anything non-numeric makes getNew return null.
				if(colAnot!=null && !"".equals(colAnot.defecto())){ //si el defecto tiene algo
					if("text".equals(getTipo(f,colAnot))){					
						f.set(newObj, colAnot.defecto());
					} else if("integer".equals(getTipo(f,colAnot))){
						f.set(newObj, Integer.parseInt(colAnot.defecto()));
					} else if("boolean".equals(getTipo(f,colAnot))){
						f.set(newObj, toBool(Integer.parseInt(colAnot.defecto())));
					}
				}

			}
			return newObj;
		} catch (Exception e) {
			Log.d("DB", "*****Error en el getNew " + e.getMessage());
		}
		return null;
	}	
}
