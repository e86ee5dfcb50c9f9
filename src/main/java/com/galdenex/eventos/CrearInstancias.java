/*
 * Starts one "ProcesoPendiente" process instance for each record packed into a flat map whose keys
 * carry an index suffix, such as caf_0 and caf_1. The constructor calls inicializar, which looks
 * up the process engine and its services once and keeps them in static fields that every instance
 * shares. crearInstancia then reads the record count, copies each record's suffixed entries into a
 * map with plain variable names, and starts the instance with those variables.
 */
package com.galdenex.eventos;

import java.util.HashMap;
import java.util.Map;

import org.jbpm.api.Configuration;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.HistoryService;
import org.jbpm.api.IdentityService;
import org.jbpm.api.ManagementService;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.RepositoryService;
import org.jbpm.api.TaskService;

public class CrearInstancias {

	/**
	 * A null engine means the services have not been looked up yet, and inicializar checks only
	 * this field.
	 */
	protected static ProcessEngine processEngine = null;
	protected static RepositoryService repositoryService;
	protected static ExecutionService executionService;
	protected static ManagementService managementService;
	protected static TaskService taskService;
	protected static HistoryService historyService;
	protected static IdentityService identityService;

	public CrearInstancias() throws Exception {
		inicializar();
	}
	
	/**
	 * Synchronized, so that two threads constructing the class at the same time run the lookup one
	 * after the other; once processEngine is set, later calls do nothing.
	 */
	protected static synchronized void inicializar() {
		if (processEngine == null) {
			processEngine = Configuration.getProcessEngine();
			repositoryService = processEngine.get(RepositoryService.class);
			executionService = processEngine.getExecutionService();
			historyService = processEngine.getHistoryService();
			managementService = processEngine.getManagementService();
			taskService = processEngine.getTaskService();
			identityService = processEngine.getIdentityService();
		}
	}
	
	public void crearInstancia(Map<String, Object> parametros) {
		Map<String,Object> parametrosInstancia = new HashMap<String,Object>();
		// The bound is re-read from cantidadRegistros on each pass, and String.valueOf lets it be
		// an Integer or a String. A missing key becomes "null", so parseInt throws before any
		// instance starts. With cantidadRegistros 2, instances start for index 0 and index 1.
		for(int i=0; i<Integer.parseInt(String.valueOf(parametros.get("cantidadRegistros"))); i++){			
			// A record that lacks an indexed key gets a null value under the plain name.
			parametrosInstancia.put("codPendiente", parametros.get("codPendiente_"+i+""));
			parametrosInstancia.put("caf", parametros.get("caf_"+i+""));
			parametrosInstancia.put("codMunicipio", parametros.get("codMunicipio_"+i+""));
			parametrosInstancia.put("tipoDispensacion", parametros.get("tipoDispensacion_"+i+""));
			parametrosInstancia.put("numeroFormula", parametros.get("numeroFormula_"+i+""));
			parametrosInstancia.put("comercial", parametros.get("comercial_"+i+""));
			parametrosInstancia.put("cantidad", parametros.get("cantidad_"+i+""));
			parametrosInstancia.put("tipo", parametros.get("tipo_"+i+""));
			parametrosInstancia.put("codPrefijo", parametros.get("codPrefijo_"+i+""));
			parametrosInstancia.put("lote", parametros.get("lote_"+i+""));			
			System.out.println("===>Crear Instancia "+i+" con Parametros: "+parametrosInstancia+"");
			executionService.startProcessInstanceByKey("ProcesoPendiente", parametrosInstancia);
			// The one map is reused for every record, so it is emptied after each start.
			parametrosInstancia.clear();
		}		
	}
}
