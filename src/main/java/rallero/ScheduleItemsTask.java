package rallero;

import jfix.ExchangePairList;

/**
 * Shows a list of conid and exchange pairs in the attribution frame, on the Swing event thread.
 */
class ScheduleItemsTask implements Runnable {
	private final ExchangePairList exchangePairs;

	ScheduleItemsTask(final ExchangePairList exchangePairs) {
		this.exchangePairs = exchangePairs;
	}

	public void run() {
		AttributionFrame.displayItems(this.exchangePairs);
	}
}
