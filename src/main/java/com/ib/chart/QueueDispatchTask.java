/*
 * The executor task that sends queued work. On a terminated manager it logs and stops the executor
 * instead; otherwise it calls dispatchPending.
 */
package com.ib.chart;

import jutils.AdjustmentSettings;

class QueueDispatchTask implements Runnable {
	final HistoryQueryManager manager;
	
	QueueDispatchTask(HistoryQueryManager queryManager) {
		this.manager = queryManager;
	}
	
	public void run() {
		if (manager.isTerminated()) {
			AdjustmentSettings.log("Paced query queue has been terminated"); //NON-NLS
			manager.getExecutor().stop();
			return;
		}
		manager.dispatchPending();
	}
}
