package com.galdenex.dao;

import com.galdenex.conexion.Constantes;
import com.galdenex.conexion.GestorBD;
import com.galdenex.interfaces.IDevolucionesDao;

import java.sql.SQLException;

/**
 * <h1>DevolucionesDao</h1>
 * La clase DevolucionesDao es la encargada de<br>
 * consultar en la BD <b>AMBULATORIA</b><br>
 * los saldos de las devoluciones
 */
public class DevolucionesDao extends GestorBD implements IDevolucionesDao {
	
	/**
	 * M&eacute;todo que permite obtener el saldo de insumos de devoluciones del medicamento
	 * 
	 * @param comercial - c&oacute;digo del comercial
	 * @return int - saldo del medicamento
	 * @throws SQLException
	 */
	@Override
	public int saldoDevoluciones(String comercial) throws SQLException {
		int respuesta = 0;
		try {
			bd.conectar(Constantes.usuarioAmbulatoria, Constantes.passwordAmbulatoria, Constantes.bdAmbulatoria);
			// Only lines whose expiry date is strictly after today count; stock expiring today is
			// excluded.
			sql = "SELECT COALESCE(SUM(saldo),0) AS saldoDevoluciones " +
					"FROM tbl_saldos_consignacion " +
					"WHERE fk_cod_med_comercial = '" + escaparComillas(comercial) + "' AND fecha_vence_medica > CURRENT_DATE";
			resultSet = bd.ejecutar(sql);
			if(resultSet.next()) {
				// COALESCE guarantees one row with a number, so 0 means no unexpired devoluciones.
				respuesta =resultSet.getInt(1);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
		System.out.println("===>Saldo Devoluciones: "+respuesta);
		return respuesta;
	}
	
	/** Duplica las comillas simples para usar el valor dentro de un literal SQL. */
	private static String escaparComillas(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	
}
