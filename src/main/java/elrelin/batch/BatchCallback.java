package elrelin.batch;

import jclient.Instrument2;

/**
 * Told when a batch of instruments has been loaded. An implementer overrides one of the two
 * methods; each hands on to the other, so callers may use either name.
 */
public interface BatchCallback {

	default void onResult(Instrument2[] instruments) {
		contractsLoaded(instruments);
	}

	default void contractsLoaded(Instrument2[] instruments) {
		onResult(instruments);
	}
}
