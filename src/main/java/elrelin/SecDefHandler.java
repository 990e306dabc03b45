package elrelin;

import jclient.Instrument2;

/**
 * Receives the instruments picked for a security definition request, or the reason none came.
 */
public interface SecDefHandler {

	void handleDefs(Instrument2[] defs);

	void handleError(String message);
}
