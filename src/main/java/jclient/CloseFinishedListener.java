package jclient;

import portfolio.PositionCloseListener;

/**
 * Submits the close orders for the positions the user confirmed in the close positions dialog,
 * one order per position.
 */
class CloseFinishedListener implements PositionCloseListener {
	final ClosePositionProcessor owner;

	CloseFinishedListener(final ClosePositionProcessor owner) {
		this.owner = owner;
	}

	public void onStart() {
	}

	public void onClose(final Instrument2[] instruments, final ClosePosition closePosition) {
		for (int i = 0; i < instruments.length; i++) {
			ClosePositionProcessor.submitCloseOrder(owner, instruments[i], closePosition);
		}
	}

	public void onClose(final Instrument2 instrument, final ClosePosition closePosition) {
		ClosePositionProcessor.submitCloseOrder(owner, instrument, closePosition);
	}
}
