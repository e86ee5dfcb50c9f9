/*
 * Stand-in for the jBPM 4 engine, which no registry here serves: the engine that Configuration
 * hands out, with every service it is asked for. It keeps the started instances and their
 * variables in memory and records each signal on its execution. No process definitions, no
 * persistence: what an instance does next is up to the caller that plays the process.
 */
package org.jbpm.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MotorEnMemoria implements ProcessEngine, ExecutionService, RepositoryService,
		HistoryService, ManagementService, TaskService, IdentityService {

	private final Map<String, EjecucionEnMemoria> ejecuciones = new LinkedHashMap<String, EjecucionEnMemoria>();

	public <T> T get(Class<T> type) {
		return type.cast(this);
	}

	public ExecutionService getExecutionService() {
		return this;
	}

	public HistoryService getHistoryService() {
		return this;
	}

	public ManagementService getManagementService() {
		return this;
	}

	public TaskService getTaskService() {
		return this;
	}

	public IdentityService getIdentityService() {
		return this;
	}

	/**
	 * This starts any key, while jBPM throws when no deployed process has that key.
	 */
	public ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, ?> variables) {
		String id = processDefinitionKey + "." + (ejecuciones.size() + 1);
		EjecucionEnMemoria ejecucion = new EjecucionEnMemoria(id, processDefinitionKey, variables);
		ejecuciones.put(id, ejecucion);
		return ejecucion;
	}

	public ProcessInstance findProcessInstanceById(String processInstanceId) {
		return ejecuciones.get(processInstanceId);
	}

	public ProcessInstance signalExecutionById(String executionId, String signalName) {
		EjecucionEnMemoria ejecucion = ejecuciones.get(executionId);
		ejecucion.take(signalName);
		return ejecucion;
	}

	/** The instances started with this key, oldest first. */
	public List<EjecucionEnMemoria> instanciasDe(String processDefinitionKey) {
		List<EjecucionEnMemoria> instancias = new ArrayList<EjecucionEnMemoria>();
		for (EjecucionEnMemoria ejecucion : ejecuciones.values()) {
			if (ejecucion.getClave().equals(processDefinitionKey)) {
				instancias.add(ejecucion);
			}
		}
		return instancias;
	}
}
