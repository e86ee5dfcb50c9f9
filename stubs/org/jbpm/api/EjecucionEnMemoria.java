/*
 * Stand-in for a jBPM 4 execution, which no registry here serves: one process instance of
 * MotorEnMemoria, with its variables and the transitions taken or signalled on it, in order.
 */
package org.jbpm.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jbpm.api.activity.ActivityExecution;
import org.jbpm.api.listener.EventListenerExecution;

public class EjecucionEnMemoria implements ProcessInstance, ActivityExecution, EventListenerExecution {

	private final String id;
	private final String clave;
	private final Map<String, Object> variables;
	private final List<String> transiciones = new ArrayList<String>();

	EjecucionEnMemoria(String id, String clave, Map<String, ?> variables) {
		this.id = id;
		this.clave = clave;
		this.variables = new HashMap<String, Object>(variables);
	}

	public String getId() {
		return id;
	}

	public String getClave() {
		return clave;
	}

	public Object getVariable(String key) {
		return variables.get(key);
	}

	public void setVariable(String key, Object value) {
		variables.put(key, value);
	}

	public void createVariable(String key, Object value) {
		variables.put(key, value);
	}

	/**
	 * This only records the name, while jBPM moves the execution along the transition.
	 */
	public void take(String transitionName) {
		transiciones.add(transitionName);
	}

	public List<String> getTransiciones() {
		return transiciones;
	}
}
