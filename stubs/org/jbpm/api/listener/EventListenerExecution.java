/* Stand-in for the jBPM 4 API, which no registry here serves: only what this project calls. */
package org.jbpm.api.listener;

import org.jbpm.api.model.OpenExecution;

public interface EventListenerExecution extends OpenExecution {
}
