package com.galdenex.dao;

import com.galdenex.conexion.Constantes;
import com.galdenex.conexion.GestorBD;
import com.galdenex.interfaces.IPendientesDao;

import java.sql.SQLException;

import org.jbpm.api.ExecutionService;
import org.jbpm.api.ProcessEngine;

/**
 * <h1>PendientesDao</h1>
 * La clase PendientesDao es la encargada de<br>
 * todo lo relacionado al manejo de <br>
 * los <b>pendientes de alto costo</b><br>
 * en la BD <b>AUDITOR</b>
 */
public class PendientesDao extends GestorBD implements IPendientesDao {
	
	private static final long serialVersionUID = 1L;
	protected static ProcessEngine processEngine = null;
	protected static ExecutionService executionService;
	
	/**
	 * M&eacute;todo que permite consultar si hay un registro
	 * por pendientes de alto costo
	 * 
	 * @return int - cantidad de registros
	 * @throws SQLException
	 */
	@Override
	public int consultarRegistroPendiente() throws SQLException {
		try {
			bd.conectar(Constantes.usuarioAuditor, Constantes.passwordAuditor, Constantes.bdAuditor);
			// This counts every PG row still at seguimiento N, with no filter by caf or formula.
			sql = "SELECT COUNT(*) FROM detalle_pendiente WHERE tipo='PG' AND seguimiento='N' ";
			resultSet = bd.ejecutar(sql);
			resultSet.next();
			// Returning inside try still runs finally, so the connection is closed before the
			// value reaches the caller.
			return resultSet.getInt(1);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
	}
	
	/**
	 * M&eacute;todo que permite actualizar el seguimiento del pendiente
	 * por parte de la IPS
	 * 
	 * @param estado - estado del seguimiento
	 * @param codPendiente - c&oacute;digo del pendiente
	 * @param caf - c&oacute;digo del caf
	 * @param numeroFormula - n&uacute;meto de la f&oacute;rmula
	 * @param codComercial- c&oacute;digo del comercial
	 * @param codPrefijo - c&oacute;digo del prefijo de la f&oacute;rmula
	 * @param lote - lote del detalle del pendiente
	 * 
	 * @throws SQLException
	 */
	@Override
	public void actualizarEstadoSeguimientoPendiente(String estado, String codPendiente, String caf, String numeroFormula,
			String codComercial, String codPrefijo, String lote) throws SQLException {
		try {
			bd.conectar(Constantes.usuarioAuditor, Constantes.passwordAuditor, Constantes.bdAuditor);
			// All six key columns must match; if any argument is null, the text null is compared
			// and may update nothing.
			sql = "UPDATE detalle_pendiente SET seguimiento='" + escaparComillas(estado) + "' " +
					"WHERE cod_pendiente='" + escaparComillas(codPendiente) + "' AND cod_caf='" + escaparComillas(caf) + "' AND " + 
					"numero_formula='" + escaparComillas(numeroFormula) + "' AND cod_comercial='" + escaparComillas(codComercial) + "' AND " + 
					"cod_prefijo='" + escaparComillas(codPrefijo) + "' AND lote='" + escaparComillas(lote) + "' ";
			// No row count is checked, so an update that matches no rows passes silently.
			bd.actualizar(sql);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			bd.desconectar();
		}
	}
	
	/** Duplica las comillas simples para usar el valor dentro de un literal SQL. */
	private static String escaparComillas(String valor) {
		return valor == null ? null : valor.replace("'", "''");
	}
	
}
