package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for the Cedinal balance of a comercial, returned as an int.
 */
public interface ICedinalDao {

	int saldoCedinal(String comercial) throws SQLException;
}
