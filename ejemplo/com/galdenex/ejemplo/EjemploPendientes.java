package com.galdenex.ejemplo;

import com.galdenex.dao.CafDao;
import com.galdenex.dao.CedinalDao;
import com.galdenex.dao.CehosdinDao;
import com.galdenex.dao.DevolucionesDao;
import com.galdenex.dao.ReposicionDao;
import com.galdenex.eventos.DecisionCargueCaf;
import com.galdenex.eventos.DecisionSaldoCaf;
import com.galdenex.eventos.DetallePendiente;
import com.galdenex.eventos.VerificarPendiente;
import com.galdenex.eventos.VerificarReposicion;

import java.util.HashMap;

import org.jbpm.api.Configuration;
import org.jbpm.api.EjecucionEnMemoria;
import org.jbpm.api.MotorEnMemoria;

/**
 * <h1>EjemploPendientes</h1>
 * El arranque del programa: hace una vez la parte del motor jBPM 4 <br>
 * (el stand-in de stubs/) contra las bases reales. Verifica si hay <br>
 * pendientes, los detalla y lleva cada instancia <b>ProcesoPendiente</b> <br>
 * por los pasos de su proceso.
 */
public class EjemploPendientes {

	public static void main(String[] args) throws Exception {
		MotorEnMemoria motor = (MotorEnMemoria) Configuration.getProcessEngine();
		// La ejecucion que espera el temporizador de la verificacion de pendientes.
		EjecucionEnMemoria verificacion = (EjecucionEnMemoria) motor.getExecutionService()
				.startProcessInstanceByKey("VerificarPendientes", new HashMap<String, Object>());
		// VerificarPendiente takes "evaluar" only when the count of pendientes is above zero; with
		// none it takes no transition and the run stops below.
		new VerificarPendiente().notify(verificacion);
		System.out.println("===>Instancia " + verificacion.getId() + ", transiciones: " + verificacion.getTransiciones());
		if (!verificacion.getTransiciones().contains("evaluar")) {
			System.out.println("===>No hay pendientes de alto costo.");
			return;
		}
		// Starts one ProcesoPendiente instance per pendiente of type PG in seguimiento N, oldest
		// first, and marks each as P.
		new DetallePendiente().execute(verificacion);

		// The loop reaches only instances started in this run, because the engine is created empty
		// when the program starts.
		for (EjecucionEnMemoria instancia : motor.instanciasDe("ProcesoPendiente")) {
			String caf = (String) instancia.getVariable("caf");
			String comercial = (String) instancia.getVariable("comercial");
			CafDao cafDao = new CafDao();
			// DecisionSaldoCaf reads saldoCaf, so this variable must be set before decide is
			// called.
			instancia.setVariable("saldoCaf", cafDao.saldosCaf(comercial, (String) instancia.getVariable("codMunicipio")));
			instancia.take(new DecisionSaldoCaf().decide(instancia));
			cafDao.cafEsAltoCosto(caf);
			new CedinalDao().saldoCedinal(comercial);
			new CehosdinDao().saldoCehosdin(comercial);
			new DevolucionesDao().saldoDevoluciones(comercial);
			ReposicionDao reposicionDao = new ReposicionDao();
			if (reposicionDao.verificarEnvioReposicion(caf, comercial) > 0) {
				String documento = reposicionDao.informacionReposicion(caf, comercial);
				// DecisionCargueCaf answers "esperar" for "S" and "fin" for "N".
				instancia.setVariable("verificarCargue", reposicionDao.verificarCarguePorReposicion(documento, caf));
				String transicion = new DecisionCargueCaf().decide(instancia);
				instancia.take(transicion);
				if (transicion.equals("esperar")) {
					// Takes "decisionCargue" on the same instance.
					new VerificarReposicion().notify(instancia);
				}
			}
			System.out.println("===>Instancia " + instancia.getId() + ", transiciones: " + instancia.getTransiciones());
		}
	}
}
