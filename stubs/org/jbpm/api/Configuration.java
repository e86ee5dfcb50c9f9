/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api;

public class Configuration {

	/**
	 * This returns one fixed in-memory engine, while jBPM builds its engine from jbpm.cfg.xml.
	 */
	private static final ProcessEngine processEngine = new MotorEnMemoria();

	/** The one engine of this program. */
	public static ProcessEngine getProcessEngine() {
		return processEngine;
	}
}
