package com.galdenex.conexion;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <h1>ConexionBD</h1>
 * La clase ConexionBD abre, consulta, <br>
 * actualiza y cierra una conexi&oacute;n <br>
 * JDBC con una de las bases.
 */
public class ConexionBD {

	private Connection conexion;

	/** Abre la conexi&oacute;n con la base de la url dada. */
	public void conectar(String usuario, String password, String url) throws SQLException {
		conexion = DriverManager.getConnection(url, usuario, password);
	}

	/** Ejecuta una consulta; el ResultSet vale hasta desconectar. */
	public ResultSet ejecutar(String sql) throws SQLException {
		// conectar must run first, or conexion is null and this throws NullPointerException. The
		// Statement stays open until desconectar closes the connection, which also closes its
		// ResultSets.
		return conexion.createStatement().executeQuery(sql);
	}

	/** Ejecuta una actualizaci&oacute;n y devuelve la cantidad de filas afectadas. */
	public int actualizar(String sql) throws SQLException {
		return conexion.createStatement().executeUpdate(sql);
	}

	/** Cierra la conexi&oacute;n, si la hay, con sus consultas. */
	public void desconectar() {
		try {
			if (conexion != null) {
				conexion.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			conexion = null;
		}
	}
}
