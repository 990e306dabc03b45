package portfolio;

import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * A message whose instruments arrive in a batch: OrdersBatchListener hands the loaded contracts
 * here, and the message keeps the latest batch, in the order it came.
 */
class BaseMessage {
	private List instruments = Collections.EMPTY_LIST;

	List getInstruments() {
		return instruments;
	}

	static void handleInstruments(BaseMessage message, List received) {
		message.instruments = received;
	}
}
