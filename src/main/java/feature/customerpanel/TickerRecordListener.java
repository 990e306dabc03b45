/*
 * Forwards each market-data notification to its QuoteItem, which redraws its label from the
 * record.
 */
package feature.customerpanel;

import jclient.ObserverRegistry;
import jclient.Updatable;

class TickerRecordListener implements Updatable {
	final QuoteItem ticker;

	TickerRecordListener(QuoteItem q) {
		ticker = q;
	}

	@Override
	public void update2(ObserverRegistry sender) {
		ticker.onRecordUpdated();
	}
}
