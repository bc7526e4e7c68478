package com.bd.anotaciones;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation que define una Columna de la BD.
 * 
 * TIPO_TEXTO - text, TIPO_BOOLEAN - boolean, TIPO_INT - integer
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Columna {
	/**
	 * Type names for tipo(), spelled as SQLite spells them. Because tipo() is a plain String, the
	 * compiler accepts any other text as well.
	 */
	public static final String TIPO_TEXTO = "text";
	public static final String TIPO_BOOLEAN = "boolean";
	public static final String TIPO_INT = "integer";
	/**
	 * Tipo de columna segun SQLITE
	 */
	public String tipo() default "";

	public boolean primaria() default false;

	/**
	 * Valor por defecto de la columna
	 */
	public String defecto() default "";

	/**
	 * No esta en los Getters de la clase con lo que no estara incluido en el
	 * 'Select'
	 */
	public boolean excluirSelect() default false;

	public boolean autoincrement() default false;

	/**
	 * En que versiones de la base de datos se creo este campo.
	 */
	public int versionBD() default 1;
}
