package elrelin.batch;

import jclient.Instrument2;

/**
 * Places the instruments of a finished batch request.
 */
public interface BatchListener {

	void processBatch(Instrument2[] instruments);
}
