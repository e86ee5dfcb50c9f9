package com.galdenex.dao;

import com.galdenex.conexion.Constantes;
import com.galdenex.conexion.GestorBD;
import com.galdenex.interfaces.ICehosdinDao;

import java.sql.SQLException;

/**
 * <h1>CehosdinDao</h1>
 * La clase CehosdinDao es la encargada de <br>
 * consultar en la BD <b>HOSPITALARIA</b><br>
 * los saldos del <b>cehosdin</b>
 */
public class CehosdinDao extends GestorBD implements ICehosdinDao {
	
	/**
	 * M&eacute;todo que permite obtener el saldo del comercial en el cehosdin
	 * 
	 * @param comercial - c&oacute;digo del comercial
	 * @return int - saldo del medicamento
	 * @throws SQLException
	 */
	@Override
	public int saldoCehosdin(String comercial) throws SQLException {
		int respuesta = 0;
		try {
			bd.conectar(Constantes.usuarioHospitalaria, Constantes.passwordHospitalaria, Constantes.bdHospitalaria);
			// This is the same query text as in CedinalDao, including the alias, but it runs
			// against the Hospitalaria connection.
			sql = "SELECT COALESCE(SUM(saldo),0) AS saldoCedinal " +
					"FROM tbl_saldos_c " +
					"WHERE fk_cod_med_comercial = '" + escaparComillas(comercial) + "' AND fecha_vence_medica > CURRENT_DATE";
			resultSet = bd.ejecutar(sql);
			if(resultSet.next()) {
				// An empty sum returns 0 through COALESCE.
				respuesta =resultSet.getInt(1);
			}
		} catch(Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
		System.out.println("===>Saldo Cehosdin: "+respuesta);
		return respuesta;
	}
	
	/** Duplica las comillas simples para usar el valor dentro de un literal SQL. */
	private static String escaparComillas(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	
}
