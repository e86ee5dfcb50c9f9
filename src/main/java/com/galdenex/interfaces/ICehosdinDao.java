package com.galdenex.interfaces;

import java.sql.SQLException;

/**
 * Data access for the Cehosdin balance of a comercial, returned as an int.
 */
public interface ICehosdinDao {

	int saldoCehosdin(String comercial) throws SQLException;
}
