/*
 * Writes and reads test rows directly in the three databases, Auditor, Ambulatoria and
 * Hospitalaria, using the urls, users and passwords from Constantes. Every helper opens its own
 * connection and closes it before returning, so calls share no state. auditor, ambulatoria and
 * hospitalaria bind their values, in order, to the ? placeholders of the given statement.
 */
package com.galdenex;

import com.galdenex.conexion.Constantes;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Datos de prueba en las bases reales, con los usuarios y urls de Constantes. */
public class BasesPrueba {

	public static void auditor(String sql, Object... valores) throws SQLException {
		ejecutar(Constantes.bdAuditor, Constantes.usuarioAuditor, Constantes.passwordAuditor, sql, valores);
	}

	public static void ambulatoria(String sql, Object... valores) throws SQLException {
		ejecutar(Constantes.bdAmbulatoria, Constantes.usuarioAmbulatoria, Constantes.passwordAmbulatoria, sql, valores);
	}

	public static void hospitalaria(String sql, Object... valores) throws SQLException {
		ejecutar(Constantes.bdHospitalaria, Constantes.usuarioHospitalaria, Constantes.passwordHospitalaria, sql, valores);
	}

	/** Seguimiento de la fila de detalle_pendiente con ese c&oacute;digo y lote. */
	public static String seguimiento(String codPendiente, String lote) throws SQLException {
		try (Connection conexion = DriverManager.getConnection(Constantes.bdAuditor, Constantes.usuarioAuditor, Constantes.passwordAuditor);
				PreparedStatement sentencia = conexion.prepareStatement(
						"SELECT seguimiento FROM detalle_pendiente WHERE cod_pendiente = ? AND lote = ?")) {
			sentencia.setString(1, codPendiente);
			sentencia.setString(2, lote);
			ResultSet resultado = sentencia.executeQuery();
			// If no row matches, next() returns false and getString then throws an SQLException
			// rather than returning null.
			resultado.next();
			return resultado.getString(1);
		}
	}

	/** Un pendiente de la base Auditor, fechado hace tantos d&iacute;as. */
	public static void pendiente(String codPendiente, String caf, String lote, String tipo, String seguimiento, int diasAtras) throws SQLException {
		// Besides the arguments, it fixes commercial 'M1', prefix 'PR', quantity 3 and time
		// '08:00'. The formula is "F-" plus the code, so P1 gets F-P1, and the date is today minus
		// diasAtras, so 3 means three days ago.
		auditor("INSERT INTO detalle_pendiente VALUES (?, ?, ?, 'M1', 'PR', ?, 3, ?, ?, CURRENT_DATE - ?, '08:00')",
				codPendiente, caf, "F-" + codPendiente, lote, tipo, seguimiento, diasAtras);
	}

	/** Vac&iacute;a las tablas de las tres bases. */
	public static void vaciar() throws SQLException {
		// The table names are fixed literals joined into the SQL, and each DELETE runs on its own
		// connection.
		for (String tabla : new String[] {"caf", "saldos", "configuracion_caf", "detalle_pendiente", "documentos"}) {
			auditor("DELETE FROM " + tabla);
		}
		for (String tabla : new String[] {"tbl_saldos_c", "tbl_saldos_consignacion", "tbl_mv_general_c", "tbl_mv_documentos_c"}) {
			ambulatoria("DELETE FROM " + tabla);
		}
		hospitalaria("DELETE FROM tbl_saldos_c");
	}

	private static void ejecutar(String url, String usuario, String password, String sql, Object... valores) throws SQLException {
		try (Connection conexion = DriverManager.getConnection(url, usuario, password);
				PreparedStatement sentencia = conexion.prepareStatement(sql)) {
			for (int i = 0; i < valores.length; i++) {
				// JDBC parameters count from 1, so valores[0] fills the first ?.
				sentencia.setObject(i + 1, valores[i]);
			}
			sentencia.executeUpdate();
		}
	}
}
