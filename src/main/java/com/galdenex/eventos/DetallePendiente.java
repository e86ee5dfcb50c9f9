/*
 * Loads the PG detail rows whose seguimiento is N from the auditor database, oldest date and hour
 * first. It flattens them into an indexed map, marks each row P, and hands the map to
 * CrearInstancias so that one process instance starts per row. If starting the instances fails,
 * every row is marked N again and the exception propagates. The connection is closed on every
 * path. execute takes no transition, so the execution waits in this activity until signal moves it
 * on.
 */
package com.galdenex.eventos;

import com.galdenex.conexion.Constantes;
import com.galdenex.conexion.GestorBD;
import com.galdenex.dao.PendientesDao;

import java.util.HashMap;
import java.util.Map;

import org.jbpm.api.activity.ActivityExecution;
import org.jbpm.api.activity.ExternalActivityBehaviour;

public class DetallePendiente extends GestorBD implements ExternalActivityBehaviour {
	private static final long serialVersionUID = 1L;	

	public void execute(ActivityExecution execution) throws Exception {		
		// Estructura para guardar los parametros
		Map<String,Object> parametros = new HashMap<String,Object>();
		PendientesDao pendientes = new PendientesDao();	
		
		// Variables para control del flujo y consultas de informacion
		int i=0;
		
		try {
			// bd, sql and resultSet are inherited from GestorBD; the finally block disconnects
			// even when this connect or the query fails.
			super.bd.conectar(Constantes.usuarioAuditor, Constantes.passwordAuditor, Constantes.bdAuditor);
			sql = "SELECT "
					+ "DP.cod_pendiente AS codPendiente, "
					+ "C.cod_caf AS codCaf, "
					+ "C.cod_municipio AS codMunicipio, "
					+ "C.tipo_dispensacion AS tipoDispensacion, "
					+ "DP.numero_formula AS numeroFormula, "
					+ "DP.cod_comercial AS codComercial, "
					+ "DP.valor_novedad AS cantidad, "
					+ "DP.tipo AS tipo, "
					+ "DP.cod_prefijo AS codPrefijo, "
					+ "DP.lote AS lote "
					+ "FROM detalle_pendiente DP "
					+ "INNER JOIN caf C ON (DP.cod_caf=C.cod_caf) "
					+ "WHERE tipo='PG' AND seguimiento='N' "
					+ "ORDER BY DP.fecha, DP.hora";
			resultSet = super.bd.ejecutar(sql);
			// i counts the rows and is the key suffix, so the third row is stored under keys
			// ending in _2.
			while (resultSet.next()) {
				parametros.put("codPendiente_"+i+"", resultSet.getString("codPendiente"));
				parametros.put("caf_"+i+"", resultSet.getString("codCaf"));
				parametros.put("codMunicipio_"+i+"", resultSet.getString("codMunicipio"));
				parametros.put("tipoDispensacion_"+i+"", resultSet.getString("tipoDispensacion"));
				parametros.put("numeroFormula_"+i+"", resultSet.getString("numeroFormula"));
				parametros.put("comercial_"+i+"", resultSet.getString("codComercial"));
				parametros.put("cantidad_"+i+"", resultSet.getString("cantidad"));
				parametros.put("tipo_"+i+"", resultSet.getString("tipo"));
				parametros.put("codPrefijo_"+i+"", resultSet.getString("codPrefijo"));
				parametros.put("lote_"+i+"", resultSet.getString("lote"));				
				i++;
			}
			// The count is stored as an Integer; the loops below turn it back into a number
			// through String.valueOf and parseInt.
			parametros.put("cantidadRegistros", i);
			for(i=0; i<Integer.parseInt(String.valueOf(parametros.get("cantidadRegistros"))); i++){
				// Each row is marked P before any instance starts. The catch below depends on this
				// order to undo the marks. Concatenating with "" passes a null column as the text
				// "null".
				pendientes.actualizarEstadoSeguimientoPendiente("P", 
						parametros.get("codPendiente_"+i+"")+"", 
						parametros.get("caf_"+i+"")+"", 
						parametros.get("numeroFormula_"+i+"")+"", 
						parametros.get("comercial_"+i+"")+"", 
						parametros.get("codPrefijo_"+i+"")+"", 
						parametros.get("lote_"+i+"")+"");
			}
			// If the instances cannot be started, the rows marked "P" go back to "N", so that a
			// later run reads them again, and the failure reaches the engine.
			try {
				new CrearInstancias().crearInstancia(parametros);
			} catch (Exception e) {
				for(i=0; i<Integer.parseInt(String.valueOf(parametros.get("cantidadRegistros"))); i++){
					pendientes.actualizarEstadoSeguimientoPendiente("N", 
							parametros.get("codPendiente_"+i+"")+"", 
							parametros.get("caf_"+i+"")+"", 
							parametros.get("numeroFormula_"+i+"")+"", 
							parametros.get("comercial_"+i+"")+"", 
							parametros.get("codPrefijo_"+i+"")+"", 
							parametros.get("lote_"+i+"")+"");
				}
				// The outer catch prints the stack trace and throws the exception again to the
				// engine.
				throw e;
			}	
			parametros.clear();
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}finally {
			super.bd.desconectar();
		}
			
	}

	/**
	 * signalName must be the name of a transition leaving this activity, because take follows it
	 * directly.
	 */
	public void signal(ActivityExecution execution, String signalName, Map<String, ?> parameters) {
		execution.take(signalName);
	}
}
