/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api.jpdl;

import org.jbpm.api.model.OpenExecution;

public interface DecisionHandler {

	/** Returns the name of the transition to take. */
	String decide(OpenExecution execution);
}
