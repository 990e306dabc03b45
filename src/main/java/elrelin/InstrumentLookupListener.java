package elrelin;

import jclient.Instrument2;

/**
 * A {@link SecDefHandler} under the names the instrument lookups use.
 */
public interface InstrumentLookupListener extends SecDefHandler {

	void onInstrumentsFound(Instrument2[] instruments);

	void onError(String message);

	default void handleDefs(Instrument2[] defs) {
		onInstrumentsFound(defs);
	}

	default void handleError(String message) {
		onError(message);
	}
}
