package com.galdenex.interfaces;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Data access for the caf checks; every lookup may throw SQLException to the caller.
 */
public interface ICafDao {

	int cafEsAltoCosto(String caf) throws SQLException;

	HashMap<String, Object> saldosCaf(String comercial, String ciudad) throws SQLException;
}
