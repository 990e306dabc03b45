package jclient;

import feature.clearing.ClearingContext;

/**
 * Runs on the event thread after the clearing rules of a ticket changed: the ticket's clearing
 * follows the rules for its present account again.
 */
class ClearingStateTask implements Runnable {
	final ClearingController controller;

	ClearingStateTask(final ClearingController controller) {
		this.controller = controller;
	}

	public void run() {
		ClearingContext.sync(controller, controller, false);
	}
}
