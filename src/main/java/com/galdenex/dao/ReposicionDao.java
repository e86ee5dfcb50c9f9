package com.galdenex.dao;

import com.galdenex.conexion.Constantes;
import com.galdenex.conexion.GestorBD;
import com.galdenex.interfaces.IReposicionDao;
import com.galdenex.modelo.Reposicion;

import java.sql.SQLException;

/**
 * <h1>ReposicionDao</h1>
 * La clase ReposicionDao es la encargada de<br>
 * todo lo relacionado al manejo de <br>
 * la <b>tbl_mv_general_c</b><br>
 * de la BD <b>AMBULATORIA</b>
 */
public class ReposicionDao extends GestorBD implements IReposicionDao {
	
	/**
	 * M&eacute;todo que permite verificar si se <br>
	 * debe o no hacer el envio de los insumos <br>
	 * para hacer reposiciones a otros caf
	 * 
	 * @param caf - c&oacute;digo del caf solicitante
	 * @param comercial - c&oacute;digo del comercial
	 * @return int - verdadero o falso
	 * @throws SQLException
	 */
	@Override
	public int verificarEnvioReposicion(String caf, String comercial) throws SQLException {
		int respuesta = 0;
		try {
			bd.conectar(Constantes.usuarioAmbulatoria, Constantes.passwordAmbulatoria, Constantes.bdAmbulatoria);
			// The window includes the two days before today and today itself, inclusive, so with
			// today the 10th, documents dated the 8th to the 10th count.
			sql = "SELECT COUNT(*) " +
					"FROM tbl_mv_general_c MG " +
					"INNER JOIN tbl_mv_documentos_c MD ON (MG.nro_documento = MD.fk_nro_documento) " + 
					"WHERE MG.fecha_documento BETWEEN (CURRENT_DATE-2) AND CURRENT_DATE AND MG.fk_tipo_documento = 'ST' " +
					"AND MG.cod_destino = '" + escaparComillas(caf) + "' " +
					"AND MD.fk_cod_med_comercial = '" + escaparComillas(comercial) + "' ";
			resultSet = bd.ejecutar(sql);
			// A count above zero means a ST transfer to this caf for the comercial already exists
			// within the window.
			if(resultSet.next()) {
				respuesta =resultSet.getInt(1);
			}	
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
		System.out.println("===>Verificar Reposicion: "+respuesta);
		return respuesta;
	}
	
	/**
	 * M&eacute;todo que permite obtener la informacion
	 * para realizar la reposicion por documento
	 * 
	 * @param caf - c&oacute;digo del caf solicitante
	 * @param comercial - c&oacute;digo del comercial
	 * @return String - n&uacute;mero del documento para reposicion
	 * @throws SQLException
	 */
	@Override
	public String informacionReposicion(String caf, String comercial) throws SQLException {
		Reposicion reposicion = new Reposicion();
		try {
			bd.conectar(Constantes.usuarioAmbulatoria, Constantes.passwordAmbulatoria, Constantes.bdAmbulatoria);
			// This uses the same filter as verificarEnvioReposicion, so a positive count there
			// should find a row here.
			sql = "SELECT MG.nro_documento, MG.fk_tipo_documento, MG.fecha_documento, " +
					"MG.cod_origen, MG.cod_destino, MD.fk_cod_med_comercial, MD.cant_unidad " +
					"FROM tbl_mv_general_c MG " +
					"INNER JOIN tbl_mv_documentos_c MD ON (MG.nro_documento = MD.fk_nro_documento) " + 
					"WHERE MG.fecha_documento BETWEEN (CURRENT_DATE-2) AND CURRENT_DATE AND MG.fk_tipo_documento = 'ST' " +
					"AND MG.cod_destino = '" + escaparComillas(caf) + "' " +
					"AND MD.fk_cod_med_comercial = '" + escaparComillas(comercial) + "' " +
					"ORDER BY MG.fecha_documento DESC, MD.cant_unidad DESC " +
					"LIMIT 1";
			resultSet = bd.ejecutar(sql);
			if(resultSet.next()) {
				reposicion.setNumeroDocumento(resultSet.getString(1));
				reposicion.setTipoDocumento(resultSet.getString(2));
				reposicion.setFechaDocumento(resultSet.getString(3));
				reposicion.setCafOrigen(resultSet.getString(4));
				reposicion.setCafDestino(resultSet.getString(5));
				reposicion.setCodComercial(resultSet.getString(6));
				// The other fields are filled, but only the document number is returned.
				reposicion.setCantidad(resultSet.getInt(7));
			}	
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
		System.out.println("===>Numero Reposicion: "+reposicion.getNumeroDocumento());
		// This is null when no row matched.
		return reposicion.getNumeroDocumento();
	}
	
	/**
	 * M&eacute;todo que permite consultar en la BD <b>AUDITOR</b>
	 * el campo previo del documento de reposicion en el caf
	 * 
	 * @param numeroDocumento - n&uacute;mero del documento de reposicion
	 * @param caf - c&oacute;digo del caf
	 * @return String - valor de previo, o "N" si no existe el documento
	 * @throws SQLException
	 */
	@Override
	public String verificarCarguePorReposicion(String numeroDocumento, String caf) throws SQLException {
		// N is returned when the document does not exist.
		String respuesta = "N";
		try {
			bd.conectar(Constantes.usuarioAuditor, Constantes.passwordAuditor, Constantes.bdAuditor);
			sql = "SELECT previo AS previo FROM documentos " +
					"WHERE cod_caf = '" + escaparComillas(caf) + "' AND cod_documento = '" + escaparComillas(numeroDocumento) + "' ";
			resultSet = bd.ejecutar(sql);
			 if(resultSet.next()) {
				 // This can return null if the previo column is null for the matching row, instead
				 // of N.
				 respuesta = resultSet.getString("previo");
			 }
			
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
		System.out.println("===>Verificando Cargue: "+respuesta);
		return respuesta;
	}
	
	/** Duplica las comillas simples para usar el valor dentro de un literal SQL. */
	private static String escaparComillas(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	
}
