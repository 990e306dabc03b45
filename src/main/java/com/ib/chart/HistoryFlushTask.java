/*
 * Runs on HistoryQueryManager's executor. Once the manager is terminated it empties the volume
 * cache; otherwise it expires old volume entries.
 */
package com.ib.chart;

class HistoryFlushTask implements Runnable {
	final HistoryQueryManager manager;

    HistoryFlushTask(HistoryQueryManager messageHandler) {
		this.manager = messageHandler;
    }

	public void run() {
        if (manager.isTerminated()) {
		    manager.getVolumeCache().clear();
        } else {
            manager.getVolumeCache().expire(300000);
        }
    }
}
