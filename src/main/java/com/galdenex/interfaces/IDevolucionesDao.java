package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for the returns balance of a material, returned as an int.
 */
public interface IDevolucionesDao {

	int saldoDevoluciones(String codigoMaterial) throws SQLException;
}
