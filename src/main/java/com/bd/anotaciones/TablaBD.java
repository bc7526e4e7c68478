package com.bd.anotaciones;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * La Anotacion TablaBD marca una clase como tabla de la base de datos.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface TablaBD {
	/**
	 * En que versiones de la base de datos se creo esta tabla.
	 */
	public int versionBD() default 1;

}
