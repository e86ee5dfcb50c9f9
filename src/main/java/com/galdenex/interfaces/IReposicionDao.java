package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for replenishment checks, each keyed by the caf and one more code.
 */
public interface IReposicionDao {

	public String verificarCarguePorReposicion(String numeroDocumento, String caf) throws SQLException;
	/**
	 * Unlike the other two lookups, this check yields an int rather than a String.
	 */
	public int verificarEnvioReposicion(String caf, String comercial) throws SQLException;
	public String informacionReposicion(String caf, String comercial) throws SQLException;
	
}
