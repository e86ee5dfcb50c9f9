/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api;

public interface RepositoryService {
}
