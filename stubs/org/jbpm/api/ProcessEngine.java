/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api;

public interface ProcessEngine {

	<T> T get(Class<T> type);

	ExecutionService getExecutionService();

	HistoryService getHistoryService();

	ManagementService getManagementService();

	TaskService getTaskService();

	IdentityService getIdentityService();
}
