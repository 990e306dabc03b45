/*
 * Batch callback that hands received instruments to BaseMessage.handleInstruments for its owner
 * message, as a fixed-size list view over the same array.
 */
package portfolio;

import java.util.Arrays;

import jclient.Instrument2;

import elrelin.batch.BatchCallback;

class OrdersBatchListener implements BatchCallback {
	final BaseMessage owner;

	OrdersBatchListener(BaseMessage message) {
		owner = message;
	}

	public void onResult(Instrument2[] instruments) {
		BaseMessage.handleInstruments(this.owner, Arrays.asList(instruments));
	}
}
