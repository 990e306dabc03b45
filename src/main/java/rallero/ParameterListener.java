package rallero;

import scanner.ScanParameterResponse;

/**
 * Waits for the market scanner parameters it asked for; they are handed over once the server
 * has sent them.
 */
public interface ParameterListener {
	void onParameters(ScanParameterResponse parameters);
}
