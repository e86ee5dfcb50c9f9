/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api.activity;

import java.util.Map;

public interface ExternalActivityBehaviour {

	void execute(ActivityExecution execution) throws Exception;

	void signal(ActivityExecution execution, String signalName, Map<String, ?> parameters) throws Exception;
}
