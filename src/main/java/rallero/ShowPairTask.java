package rallero;

import jfix.ExchangePairList;

/**
 * Shows a single conid and exchange pair in the attribution frame, on the Swing event thread.
 */
class ShowPairTask implements Runnable {
	private final ExchangePairList exchangePairs;

	ShowPairTask(final ExchangePairList exchangePairs) {
		this.exchangePairs = exchangePairs;
	}

	public void run() {
		AttributionFrame.displayItems(this.exchangePairs);
	}
}
