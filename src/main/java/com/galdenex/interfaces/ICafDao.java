package com.galdenex.interfaces;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Data access for CAF material checks; every lookup may throw SQLException to the caller.
 */
public interface ICafDao {

	int cafEsAltoCosto(String codigoMaterial) throws SQLException;

	HashMap<String, Object> saldosCaf(String codigoMaterial, String codigoSuministrado) throws SQLException;
}
