/*
 * JUnit tests that load rows into the real databases through BasesPrueba, then check what each dao
 * returns or updates. The tables are emptied before every test, so no test sees another's rows.
 * The expected values follow from the inserted rows, as traced below.
 */
package com.galdenex.dao;

import static com.galdenex.BasesPrueba.ambulatoria;
import static com.galdenex.BasesPrueba.auditor;
import static com.galdenex.BasesPrueba.hospitalaria;
import static com.galdenex.BasesPrueba.pendiente;
import static com.galdenex.BasesPrueba.seguimiento;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.galdenex.BasesPrueba;

import java.sql.SQLException;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DaosTest {

	@BeforeEach
	void vaciar() throws Exception {
		BasesPrueba.vaciar();
	}

	/**
	 * Inserts a saldos row whose due date is today plus dias.
	 */
	private static void saldo(String caf, String comercial, int saldo, int dias) throws Exception {
		auditor("INSERT INTO saldos VALUES (?, ?, ?, CURRENT_DATE + ?)", caf, comercial, saldo, dias);
	}

	@Test
	void saldosCafSumaPorCafLosSaldosPositivosQueVencenPasadosSieteDias() throws Exception {
		// C3 belongs to municipality 002, so its saldo of 50 must not count in the query for 001.
		auditor("INSERT INTO caf VALUES ('C1', '001', 'A'), ('C2', '001', 'A'), ('C3', '002', 'A')");
		// C1 sums 5 and 4 to 9, and -2 is left out as not positive. C2 sums 10 (8 days) and 2 to
		// 12, while the 30 due in exactly 7 days is left out. The C2 row under M2 belongs to
		// another commercial.
		saldo("C1", "M1", 5, 30);
		saldo("C1", "M1", 4, 20);
		saldo("C1", "M1", -2, 30);
		saldo("C2", "M1", 10, 8);
		saldo("C2", "M1", 2, 30);
		saldo("C2", "M1", 30, 7);
		saldo("C3", "M1", 50, 30);
		saldo("C2", "M2", 99, 30);

		HashMap<String, Object> saldos = new CafDao().saldosCaf("M1", "001");

		assertEquals(2, saldos.get("cantidadRegistros"));
		// C2 (12) is expected before C1 (9), with indexed keys caf_0 and saldo_0, and the saldo is
		// returned as text.
		assertEquals("C2", saldos.get("caf_0"));
		assertEquals("12", saldos.get("saldo_0"));
		assertEquals("C1", saldos.get("caf_1"));
		assertEquals("9", saldos.get("saldo_1"));
		// An unknown commercial gives the Integer 0 as its count.
		assertEquals(0, new CafDao().saldosCaf("M9", "001").get("cantidadRegistros"));
	}

	@Test
	void cafEsAltoCostoSoloConManejaAltoCostoEnS() throws Exception {
		// Only the value 'S' for 'MANEJA ALTOCOSTO' counts as alto costo.
		auditor("INSERT INTO configuracion_caf VALUES ('C1', 'MANEJA ALTOCOSTO', 'S'), ('C2', 'MANEJA ALTOCOSTO', 'N')");

		assertEquals(1, new CafDao().cafEsAltoCosto("C1"));
		assertEquals(0, new CafDao().cafEsAltoCosto("C2"));
	}

	@Test
	void saldosSinVencerDelComercialCadaUnoDeSuBaseYTabla() throws Exception {
		// A row due on CURRENT_DATE itself counts as expired, so the 100 due today is excluded, as
		// is the consignment row due yesterday. Only M1 rows add up, one from each base and table.
		ambulatoria("INSERT INTO tbl_saldos_c VALUES ('M1', 4, CURRENT_DATE + 10), ('M1', 100, CURRENT_DATE), ('M2', 50, CURRENT_DATE + 10)");
		ambulatoria("INSERT INTO tbl_saldos_consignacion VALUES ('M1', 3, CURRENT_DATE + 10), ('M1', 100, CURRENT_DATE - 1)");
		hospitalaria("INSERT INTO tbl_saldos_c VALUES ('M1', 7, CURRENT_DATE + 10)");

		assertEquals(4, new CedinalDao().saldoCedinal("M1"));
		assertEquals(7, new CehosdinDao().saldoCehosdin("M1"));
		assertEquals(3, new DevolucionesDao().saldoDevoluciones("M1"));
		assertEquals(0, new CedinalDao().saldoCedinal("M9"));
	}

	@Test
	void pendientesCuentaLosPgEnNYActualizaSoloLaFilaDeLasSeisClaves() throws Exception {
		// Only type PG with seguimiento N counts: P1/L1 and P1/L2 give 2, while P2 is already P
		// and P3 is of type OT.
		pendiente("P1", "C1", "L1", "PG", "N", 0);
		pendiente("P1", "C1", "L2", "PG", "N", 0);
		pendiente("P2", "C1", "L1", "PG", "P", 0);
		pendiente("P3", "C1", "L1", "OT", "N", 0);
		PendientesDao pendientes = new PendientesDao();

		assertEquals(2, pendientes.consultarRegistroPendiente());

		// The new state comes first, then the six keys. Only P1 with lot L1 matches, so L2 stays N
		// and the count drops to 1.
		pendientes.actualizarEstadoSeguimientoPendiente("P", "P1", "C1", "F-P1", "M1", "PR", "L1");

		assertEquals("P", seguimiento("P1", "L1"));
		assertEquals("N", seguimiento("P1", "L2"));
		assertEquals(1, pendientes.consultarRegistroPendiente());
	}

	@Test
	void actualizarSeguimientoLanzaElErrorDeLaBase() throws Exception {
		// The rename makes the update fail, and the finally block renames the table back so that
		// later tests still find it.
		auditor("ALTER TABLE detalle_pendiente RENAME TO detalle_pendiente_aparte");
		try {
			assertThrows(SQLException.class, () -> new PendientesDao().actualizarEstadoSeguimientoPendiente("P", "P1", "C1", "F-P1", "M1", "PR", "L1"));
		} finally {
			auditor("ALTER TABLE detalle_pendiente_aparte RENAME TO detalle_pendiente");
		}
	}

	@Test
	void reposicionBuscaTrasladosStDeLosUltimosDosDias() throws Exception {
		// D1 (two days back) and D2 (today) are ST rows for C1 and M1 within the range. D3 is
		// three days old, D4 is not ST, D5 has C2 and D6 belongs to M2, which leaves a count of 2.
		ambulatoria("INSERT INTO tbl_mv_general_c VALUES "
				+ "('D1', 'ST', CURRENT_DATE - 2, 'C9', 'C1'), ('D2', 'ST', CURRENT_DATE, 'C9', 'C1'), "
				+ "('D3', 'ST', CURRENT_DATE - 3, 'C9', 'C1'), ('D4', 'EN', CURRENT_DATE, 'C9', 'C1'), "
				+ "('D5', 'ST', CURRENT_DATE, 'C9', 'C2'), ('D6', 'ST', CURRENT_DATE, 'C9', 'C1')");
		ambulatoria("INSERT INTO tbl_mv_documentos_c VALUES ('D1', 'M1', 9), ('D2', 'M1', 1), ('D3', 'M1', 1), "
				+ "('D4', 'M1', 1), ('D5', 'M1', 1), ('D6', 'M2', 1)");
		auditor("INSERT INTO documentos VALUES ('C1', 'D2', 'S')");
		ReposicionDao reposicion = new ReposicionDao();

		assertEquals(2, reposicion.verificarEnvioReposicion("C1", "M1"));
		// Of the two matching documents, D2, dated today, is expected.
		assertEquals("D2", reposicion.informacionReposicion("C1", "M1"));
		// documentos marks D2 with 'S' for C1, and a document with no row there gives "N".
		assertEquals("S", reposicion.verificarCarguePorReposicion("D2", "C1"));
		assertEquals("N", reposicion.verificarCarguePorReposicion("D9", "C1"));
	}
}
