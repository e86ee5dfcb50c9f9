package com.galdenex.eventos;

import java.util.HashMap;

import org.jbpm.api.jpdl.DecisionHandler;
import org.jbpm.api.model.OpenExecution;

public class DecisionSaldoCaf implements DecisionHandler {
	private static final long serialVersionUID = 1L;	

	public String decide(OpenExecution execution) {		
		HashMap<String, Object> resultado;
		int cantidadRegistros;
		
		// Resultado de la variable que arroja el proceso para la consultar el saldo
		resultado = (HashMap<String, Object>) execution.getVariable("saldoCaf");
		// The count is parsed from text, so it may be stored either as a number or as a string.
		cantidadRegistros = Integer.parseInt(resultado.get("cantidadRegistros").toString());
		
		// Si hay saldo guarda el primer caf y su saldo en variables del proceso
		if (cantidadRegistros>0) {			
			// Only the record at index 0 is kept; other caf entries in "saldoCaf" are ignored. The
			// returned strings must match the transition names in the process.
			execution.createVariable("cafDespacho", resultado.get("caf_0"));
			execution.createVariable("saldoCafDespacho", resultado.get("saldo_0"));
			return "con saldo en caf";
		} else {
			return "sin saldo en caf";
		}
	}
}
