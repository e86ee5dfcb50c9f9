/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api.model;

public interface OpenExecution {

	String getId();

	Object getVariable(String key);

	void setVariable(String key, Object value);

	void createVariable(String key, Object value);
}
