package elrelin;

import jclient.Instrument2;

/**
 * A {@link SecDefHandler} that receives the picked instruments under its own name.
 */
public interface SecDefListener extends SecDefHandler {

	void receive(Instrument2[] instruments);

	default void handleDefs(Instrument2[] defs) {
		receive(defs);
	}
}
