package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for pending records; callers must handle SQLException from both the count query and
 * the status update.
 */
public interface IPendientesDao {

	public int consultarRegistroPendiente() throws SQLException;
	/**
	 * All seven arguments are strings: the new state and the six columns that identify the row.
	 */
	public void actualizarEstadoSeguimientoPendiente(String estado, String codPendiente, String caf, String numeroFormula, String codComercial, String codPrefijo, String lote) throws SQLException;
}
