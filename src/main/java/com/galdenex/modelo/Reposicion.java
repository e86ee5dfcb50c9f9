/*
 * Holds one transfer document with which a caf is restocked: its number, type and date, the origin
 * and destination caf, the commercial code and a quantity. Each field is filled through its own
 * setter, and only the document number can be read back.
 */
package com.galdenex.modelo;

/**
 * <h1>Reposicion</h1>
 * La clase Reposicion guarda el documento <br>
 * de traslado con que se repone un caf.
 */
public class Reposicion {

	private String numeroDocumento;
	private String tipoDocumento;
	private String fechaDocumento;
	private String cafOrigen;
	private String cafDestino;
	private String codComercial;
	/**
	 * Stays 0 until setCantidad is called.
	 */
	private int cantidad;

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public void setTipoDocumento(String tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public void setFechaDocumento(String fechaDocumento) {
		this.fechaDocumento = fechaDocumento;
	}

	public void setCafOrigen(String cafOrigen) {
		this.cafOrigen = cafOrigen;
	}

	public void setCafDestino(String cafDestino) {
		this.cafDestino = cafDestino;
	}

	public void setCodComercial(String codComercial) {
		this.codComercial = codComercial;
	}

	public void setCantidad(int cantidad) {
		this.cantidad = cantidad;
	}
}
