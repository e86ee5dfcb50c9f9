/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api.activity;

import org.jbpm.api.model.OpenExecution;

public interface ActivityExecution extends OpenExecution {

	/** Leaves the current activity by the named transition. */
	void take(String transitionName);
}
