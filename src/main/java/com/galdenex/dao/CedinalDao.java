package com.galdenex.dao;

import com.galdenex.conexion.Constantes;
import com.galdenex.conexion.GestorBD;
import com.galdenex.interfaces.ICedinalDao;

import java.sql.SQLException;

/**
 * <h1>CedinalDao</h1>
 * La clase CedinalDao es la encargada de<br>
 * consultar en la BD <b>AMBULATORIA</b><br>
 * los saldos del <b>cedinal</b>
 */
public class CedinalDao extends GestorBD implements ICedinalDao {
	
	/**
	 * M&eacute;todo que permite obtener el saldo del comercial en el cedinal
	 * 
	 * @param comercial - c&oacute;digo del comercial
	 * @return int - saldo del medicamento
	 * @throws SQLException
	 */
	@Override
	public int saldoCedinal(String comercial) throws SQLException {
		int respuesta = 0;
		try {
			bd.conectar(Constantes.usuarioAmbulatoria, Constantes.passwordAmbulatoria, Constantes.bdAmbulatoria);
			// COALESCE turns an empty sum into 0, so a comercial with no unexpired stock returns
			// 0.
			sql = "SELECT COALESCE(SUM(saldo),0) AS saldoCedinal " +
					"FROM tbl_saldos_c " +
					"WHERE fk_cod_med_comercial = '" + escaparComillas(comercial) + "' AND fecha_vence_medica > CURRENT_DATE";
			resultSet = bd.ejecutar(sql);
			if(resultSet.next()) {
				// getInt truncates a fractional sum and can overflow if the total exceeds the int
				// range.
				respuesta =resultSet.getInt(1);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
		System.out.println("===>Saldo Cedinal: "+respuesta);
		return respuesta;
	}
	
	/** Duplica las comillas simples para usar el valor dentro de un literal SQL. */
	private static String escaparComillas(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	
}
