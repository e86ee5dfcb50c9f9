/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api;

import java.util.Map;

public interface ExecutionService {

	ProcessInstance startProcessInstanceByKey(String processDefinitionKey, Map<String, ?> variables);

	ProcessInstance findProcessInstanceById(String processInstanceId);

	ProcessInstance signalExecutionById(String executionId, String signalName);
}
