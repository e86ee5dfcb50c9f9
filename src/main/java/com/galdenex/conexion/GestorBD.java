package com.galdenex.conexion;

import java.sql.ResultSet;

/**
 * <h1>GestorBD</h1>
 * La clase GestorBD es la base de los dao <br>
 * y de los manejadores que consultan las bases: <br>
 * cada uno tiene su propia conexi&oacute;n.
 */
public class GestorBD {

	protected ConexionBD bd = new ConexionBD();
	protected String sql;
	/**
	 * Holds the last query's rows until bd disconnects.
	 */
	protected ResultSet resultSet;
}
