/*
 * Connection listener that gates HistoryQueryManager's sending. Connecting sets the manager
 * running and schedules a dispatch, so queries queued while disconnected go out; disconnecting
 * pauses sending.
 */
package com.ib.chart;

class HistoryQueryCallback implements rallero.ConnectionListener {
	final HistoryQueryManager manager;
	
	HistoryQueryCallback(HistoryQueryManager queryManager) {
		this.manager = queryManager;
	}
	
	public void onConnected() {
		manager.setRunning(true);
		manager.getExecutor().execute( manager.getDispatchTask());
	}
	
	public void onDisconnected(int reason) {
		manager.setRunning( false);
	}

	public void onIdle() {
	}
}
