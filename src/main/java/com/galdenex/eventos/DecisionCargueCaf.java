package com.galdenex.eventos;

import org.jbpm.api.jpdl.DecisionHandler;
import org.jbpm.api.model.OpenExecution;

public class DecisionCargueCaf implements DecisionHandler {
	private static final long serialVersionUID = 1L;	

	/**
	 * Returns a transition name. It is "fin" only when "verificarCargue" is exactly "N"; any other
	 * value leads to "esperar".
	 */
	public String decide(OpenExecution execution) {

		String resultado;

		// Resultado de la variable que arroja el proceso para la consultar el cargue del caf
		resultado = (String) execution.getVariable("verificarCargue");

		// Si el resultado es NO sale del proceso
		if (resultado.equals("N")) {
			return "fin";
		} else {
			return "esperar";
		}
	}
}
