package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for pending records; callers must handle SQLException from both the count query and
 * the status update.
 */
public interface IPendientesDao {

	public int consultarRegistroPendiente() throws SQLException;
	/**
	 * All seven arguments are strings, so dates and identifiers are passed unparsed.
	 */
	public void actualizarEstadoSeguimientoPendiente(String nroCuentaCobro, String observacionSeguimiento,  String fechaEnvio, String idUnico, String  documento, String usuario, String codMaterial) throws SQLException;
}
