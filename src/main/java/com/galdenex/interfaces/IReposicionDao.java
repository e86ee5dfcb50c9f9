package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for replenishment checks, each keyed by both material code and supplied code.
 */
public interface IReposicionDao {

	public String verificarCarguePorReposicion(String codigoMaterial, String codigoSum) throws SQLException;
	/**
	 * Unlike the other two lookups, this check yields an int rather than a String.
	 */
	public int verificarEnvioReposicion(String codigoMaterial, String codigoSum) throws SQLException;
	public String informacionReposicion(String codigoMaterial, String codigoSum) throws SQLException;
	
}
