package com.galdenex.dao;

import com.galdenex.conexion.Constantes;
import com.galdenex.conexion.GestorBD;
import com.galdenex.interfaces.ICafDao;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * <h1>CafDao</h1>
 * La clase CafDao es la encargada de <br>
 * buscar y/o tomar informaci&oacute;n<br>
 * necesaria de los <b>cafs</b>
 */
public class CafDao extends GestorBD implements ICafDao {
	
	/**
	 * M&eacute;todo que permite <br>
	 * obtener el saldo de los cafs <br>
	 * 
	 * @param comercial - c&oacute;digo del comercial
	 * @param ciudad - c&oacute;digo de la ciudad cafs
	 * @return HashMap con el listado de saldos por cafs
	 * @throws SQLException
	 */
	@Override
	public HashMap<String, Object> saldosCaf(String comercial, String ciudad) throws SQLException {
		HashMap<String, Object> respuesta = new HashMap<String, Object>();
		int contador = 0;
		try {
			bd.conectar(Constantes.usuarioAuditor, Constantes.passwordAuditor, Constantes.bdAuditor);
			// Only positive balances that expire more than seven days from today are counted,
			// grouped per caf.
			sql = "SELECT s.cod_caf AS codCaf, SUM(s.saldo) AS saldo FROM saldos s " +
					"INNER JOIN caf c ON (s.cod_caf = c.cod_caf) " + 
					"WHERE c.cod_municipio='" + escaparComillas(ciudad) + "' AND s.cod_comercial='" + escaparComillas(comercial) + "' " + 
					"AND s.saldo>0 AND s.fecha_vencimiento>current_date+7 " + 
					"GROUP BY s.cod_caf " +
					"ORDER BY 2 DESC ";
			resultSet = bd.ejecutar(sql);
			while(resultSet.next()) {
				// Rows are flattened into numbered keys, so caf_0 with saldo_0 is the largest
				// balance, because the query orders by the sum descending.
				respuesta.put("caf_"+contador, resultSet.getString("codCaf"));
				respuesta.put("saldo_"+contador, resultSet.getString("saldo"));
				contador++;
			}
			// Callers should loop from zero to below cantidadRegistros.
			respuesta.put("cantidadRegistros", contador);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
		System.out.println("===>Saldos Caf: "+respuesta);
		return respuesta;
	}
	
	/**
	 * M&eacute;todo que permite saber si
	 * el caf maneja Alto Costo
	 * 
	 * @param caf - c&oacute;digo del caf
	 * @return int - verdadero o falso
	 * @throws SQLException
	 */
	@Override
	public int cafEsAltoCosto(String caf) throws SQLException {
		int respuesta = 0;
		try {
			bd.conectar(Constantes.usuarioAuditor, Constantes.passwordAuditor, Constantes.bdAuditor);
			sql = "SELECT COUNT(*) AS manejaAltoCosto FROM configuracion_caf " +
					"WHERE cod_caf='" + escaparComillas(caf) + "' AND nombre='MANEJA ALTOCOSTO' AND valor='S'";
			 resultSet = bd.ejecutar(sql);
			 // COUNT always returns one row, so next() is expected to succeed; a result above zero
			 // means the caf has the setting.
			 resultSet.next();
			 respuesta = resultSet.getInt("manejaAltoCosto");
		 } catch(Exception e) {
			 e.printStackTrace();
			 throw e;
		 } finally {
			 bd.desconectar();
		 }
		System.out.println("===>CAF Maneja Alto Costo: "+respuesta);
		return respuesta;
	}
	
	/** Duplica las comillas simples para usar el valor dentro de un literal SQL. */
	private static String escaparComillas(String valor) {
		// Null stays null, and concatenating it yields the text null inside the quotes.
		return valor == null ? null : valor.replace("'", "''");
	}
	
}
