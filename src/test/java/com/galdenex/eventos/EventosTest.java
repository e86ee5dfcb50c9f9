/*
 * JUnit tests for the process event handlers, run against the real databases and the single engine
 * that Configuration hands out. Each test empties the tables, starts throwaway "Prueba" executions
 * to pass to listeners, decisions and activities, and then checks the variables they set, the
 * transitions recorded on the execution and the seguimiento left in the rows. The engine keeps
 * every instance started in any test, so new "ProcesoPendiente" instances are found by slicing the
 * list rather than by counting all of them.
 */
package com.galdenex.eventos;

import static com.galdenex.BasesPrueba.auditor;
import static com.galdenex.BasesPrueba.pendiente;
import static com.galdenex.BasesPrueba.seguimiento;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galdenex.BasesPrueba;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jbpm.api.Configuration;
import org.jbpm.api.EjecucionEnMemoria;
import org.jbpm.api.MotorEnMemoria;
import org.jbpm.api.ProcessInstance;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class EventosTest {

	/**
	 * Configuration returns the same static engine each time, so every test in the run shares it.
	 */
	private final MotorEnMemoria motor = (MotorEnMemoria) Configuration.getProcessEngine();

	@BeforeEach
	void vaciar() throws Exception {
		BasesPrueba.vaciar();
	}

	/**
	 * The execution copies the outer map, so later put calls on variables do not reach an
	 * execution that has already started. Maps nested inside it are still shared.
	 */
	private EjecucionEnMemoria ejecucion(Map<String, Object> variables) {
		return (EjecucionEnMemoria) motor.getExecutionService().startProcessInstanceByKey("Prueba", variables);
	}

	/** Las instancias "ProcesoPendiente" que se inicien mientras corre la accion. */
	private List<EjecucionEnMemoria> instanciasIniciadas(Executable accion) throws Throwable {
		// instanciasDe lists instances in start order, so the ones that accion starts form the
		// tail after the earlier size. For example, 3 before and 5 after returns positions 3 and
		// 4.
		int antes = motor.instanciasDe("ProcesoPendiente").size();
		accion.execute();
		List<EjecucionEnMemoria> todas = motor.instanciasDe("ProcesoPendiente");
		return todas.subList(antes, todas.size());
	}

	@Test
	void verificarPendienteSenalaEvaluarSoloConPendientes() throws Exception {
		EjecucionEnMemoria sinPendientes = ejecucion(new HashMap<String, Object>());
		new VerificarPendiente().notify(sinPendientes);
		// With no pendientes, the count is stored as the text "0" and no transition is taken.
		assertEquals("0", sinPendientes.getVariable("cantRegistro"));
		assertEquals(Collections.emptyList(), sinPendientes.getTransiciones());

		pendiente("P1", "C1", "L1", "PG", "N", 0);
		pendiente("P2", "C1", "L1", "PG", "N", 0);
		EjecucionEnMemoria conPendientes = ejecucion(new HashMap<String, Object>());
		new VerificarPendiente().notify(conPendientes);
		assertEquals("2", conPendientes.getVariable("cantRegistro"));
		assertEquals(Arrays.asList("evaluar"), conPendientes.getTransiciones());
	}

	@Test
	void detallePendienteMarcaCadaPgEnNEIniciaSuInstanciaDelMasAntiguoAlMasNuevo() throws Throwable {
		auditor("INSERT INTO caf VALUES ('C1', '001', 'AMBULATORIA'), ('C2', '002', 'HOSPITALARIA')");
		pendiente("NUEVO", "C1", "L1", "PG", "N", 0);
		// VIEJO is three days old, so it gets the first instance even though it was inserted
		// second. HECHO, already P, and OTRO, of type OT, start none.
		pendiente("VIEJO", "C2", "L2", "PG", "N", 3);
		pendiente("HECHO", "C1", "L1", "PG", "P", 5);
		pendiente("OTRO", "C1", "L1", "OT", "N", 5);
		final EjecucionEnMemoria ejecucion = ejecucion(new HashMap<String, Object>());

		List<EjecucionEnMemoria> instancias = instanciasIniciadas(() -> new DetallePendiente().execute(ejecucion));

		assertEquals(2, instancias.size());
		EjecucionEnMemoria primera = instancias.get(0);
		// codMunicipio and tipoDispensacion come from the caf table row for C2, and the rest come
		// from the pendiente row.
		String[][] esperadas = {{"codPendiente", "VIEJO"}, {"caf", "C2"}, {"codMunicipio", "002"},
				{"tipoDispensacion", "HOSPITALARIA"}, {"numeroFormula", "F-VIEJO"}, {"comercial", "M1"},
				{"cantidad", "3"}, {"tipo", "PG"}, {"codPrefijo", "PR"}, {"lote", "L2"}};
		for (String[] esperada : esperadas) {
			assertEquals(esperada[1], primera.getVariable(esperada[0]), esperada[0]);
		}
		assertEquals("NUEVO", instancias.get(1).getVariable("codPendiente"));
		assertEquals("C1", instancias.get(1).getVariable("caf"));
		assertEquals("P", seguimiento("VIEJO", "L2"));
		assertEquals("P", seguimiento("NUEVO", "L1"));
		assertEquals("N", seguimiento("OTRO", "L1"));

		// The signal name is recorded as the transition taken on that execution.
		new DetallePendiente().signal(ejecucion, "continuar", null);
		assertEquals(Arrays.asList("continuar"), ejecucion.getTransiciones());
	}

	@Test
	void detallePendienteDevuelveLosPendientesANSiNoSeInicianSusInstancias() throws Exception {
		auditor("INSERT INTO caf VALUES ('C1', '001', 'AMBULATORIA')");
		pendiente("P1", "C1", "L1", "PG", "N", 0);
		new CrearInstancias();
		// The static executionService is swapped for an engine whose start always throws. The
		// finally block restores the shared engine so later tests can start instances again.
		CrearInstancias.executionService = new MotorEnMemoria() {
			@Override
			public ProcessInstance startProcessInstanceByKey(String clave, Map<String, ?> variables) {
				throw new IllegalStateException("Sin definicion " + clave);
			}
		};
		try {
			assertThrows(IllegalStateException.class, () -> new DetallePendiente().execute(ejecucion(new HashMap<String, Object>())));
		} finally {
			CrearInstancias.executionService = motor;
		}
		// After the failed start, P1 must read N again, so it remains pending for a later run.
		assertEquals("N", seguimiento("P1", "L1"));
	}

	@Test
	void crearInstanciasIniciaUnaPorRegistroConLaCantidadComoNumeroOTexto() throws Throwable {
		final Map<String, Object> parametros = new HashMap<String, Object>();
		parametros.put("caf_0", "C1");
		parametros.put("caf_1", "C2");
		// With the count given as the text "2", instances are started for caf_0 and caf_1 in index
		// order.
		parametros.put("cantidadRegistros", "2");
		List<EjecucionEnMemoria> comoTexto = instanciasIniciadas(() -> new CrearInstancias().crearInstancia(parametros));
		assertEquals(2, comoTexto.size());
		assertEquals("C1", comoTexto.get(0).getVariable("caf"));
		assertEquals("C2", comoTexto.get(1).getVariable("caf"));

		// The count is also accepted as an Integer, and 1 starts only caf_0.
		parametros.put("cantidadRegistros", 1);
		assertEquals(1, instanciasIniciadas(() -> new CrearInstancias().crearInstancia(parametros)).size());
	}

	@Test
	void decisionesYEsperaDeLaReposicion() throws Exception {
		// This has the shape CafDao.saldosCaf returns, with C2 and saldo 12 as the first entry.
		Map<String, Object> saldoCaf = new HashMap<String, Object>();
		saldoCaf.put("caf_0", "C2");
		saldoCaf.put("saldo_0", "12");
		saldoCaf.put("cantidadRegistros", 1);
		Map<String, Object> variables = new HashMap<String, Object>();
		variables.put("saldoCaf", saldoCaf);
		EjecucionEnMemoria conSaldo = ejecucion(variables);
		// With at least one record, caf_0 and saldo_0 become cafDespacho and saldoCafDespacho.
		assertEquals("con saldo en caf", new DecisionSaldoCaf().decide(conSaldo));
		assertEquals("C2", conSaldo.getVariable("cafDespacho"));
		assertEquals("12", conSaldo.getVariable("saldoCafDespacho"));

		// clear() changes the nested map that conSaldo also holds, because only the outer map was
		// copied.
		saldoCaf.clear();
		// A count of the text "0" chooses "sin saldo en caf" and sets no cafDespacho.
		saldoCaf.put("cantidadRegistros", "0");
		EjecucionEnMemoria sinSaldo = ejecucion(variables);
		assertEquals("sin saldo en caf", new DecisionSaldoCaf().decide(sinSaldo));
		assertNull(sinSaldo.getVariable("cafDespacho"));

		// verificarCargue "N" leads to "fin", and "S" leads to "esperar".
		variables.put("verificarCargue", "N");
		assertEquals("fin", new DecisionCargueCaf().decide(ejecucion(variables)));
		variables.put("verificarCargue", "S");
		EjecucionEnMemoria cargada = ejecucion(variables);
		assertEquals("esperar", new DecisionCargueCaf().decide(cargada));

		// Notifying the waiting execution records "decisionCargue" as its only transition.
		new VerificarReposicion().notify(cargada);
		assertEquals(Arrays.asList("decisionCargue"), cargada.getTransiciones());
	}
}
