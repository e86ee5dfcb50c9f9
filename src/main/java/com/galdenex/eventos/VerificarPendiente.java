/*
 * Listener that counts the pending records through PendientesDao and stores the count as the
 * process variable cantRegistro, as text. When the count is above zero, it signals its own
 * execution along "evaluar". The engine and execution service are fetched on the first call and
 * kept in static fields shared by every instance.
 */
package com.galdenex.eventos;

import com.galdenex.conexion.GestorBD;
import com.galdenex.dao.PendientesDao;

import org.jbpm.api.Configuration;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.listener.EventListener;
import org.jbpm.api.listener.EventListenerExecution;

public class VerificarPendiente extends GestorBD implements EventListener {
	private static final long serialVersionUID = 1L;
	
	protected static ProcessEngine processEngine = null;
	protected static ExecutionService executionService;
	
	public void notify(EventListenerExecution executionListener) throws Exception {		
		if (executionService == null) {
			processEngine = Configuration.getProcessEngine();			
			executionService = processEngine.getExecutionService();
		}	
		String cantRegistro;			
		// Concatenating with "" turns a missing variable into the text "null", not a null
		// reference.
		cantRegistro = executionListener.getVariable("cantRegistro")+"";
		if (cantRegistro.equals(null)) {
			cantRegistro = "";
			executionListener.setVariable("cantRegistro", cantRegistro);
		}
		PendientesDao pendientes = new PendientesDao();
		cantRegistro = pendientes.consultarRegistroPendiente()+"";		
		executionListener.setVariable("cantRegistro", cantRegistro);
		System.out.println("===>Verificando...");
		// The variable stored just above is parsed again here; a count that is not numeric throws
		// NumberFormatException.
		if (Integer.parseInt(executionListener.getVariable("cantRegistro").toString())>0) {	
			executionService.findProcessInstanceById(executionListener.getId());
			executionService.signalExecutionById(executionListener.getId(), "evaluar");
		} 	
	}	
}
