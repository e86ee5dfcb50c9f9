package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for the returns balance of a comercial, returned as an int.
 */
public interface IDevolucionesDao {

	int saldoDevoluciones(String comercial) throws SQLException;
}
