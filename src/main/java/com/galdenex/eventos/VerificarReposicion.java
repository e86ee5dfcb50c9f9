/*
 * Listener that, on every notify, signals its own execution along the "decisionCargue" transition.
 * The execution service is fetched on the first call and kept in a static field shared by all
 * instances.
 */
package com.galdenex.eventos;

import com.galdenex.conexion.GestorBD;

import org.jbpm.api.Configuration;
import org.jbpm.api.ExecutionService;
import org.jbpm.api.ProcessEngine;
import org.jbpm.api.listener.EventListener;
import org.jbpm.api.listener.EventListenerExecution;

public class VerificarReposicion extends GestorBD implements EventListener {
	private static final long serialVersionUID = 1L;
	
	protected static ProcessEngine processEngine = null;
	protected static ExecutionService executionService;
	private String documento = "";
	private String caf = "";
	
	public void notify(EventListenerExecution executionListener) throws Exception {		
		if (executionService == null) {
			processEngine = Configuration.getProcessEngine();			
			executionService = processEngine.getExecutionService();
		}		
		executionService.findProcessInstanceById(executionListener.getId());
		// The execution is found by the listener's own id, so "decisionCargue" must be a
		// transition out of the activity where this listener runs.
		executionService.signalExecutionById(executionListener.getId(), "decisionCargue");
	}	
}
