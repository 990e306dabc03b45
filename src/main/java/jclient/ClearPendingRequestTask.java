package jclient;

class ClearPendingRequestTask implements Runnable {
	final AppContext AppContext;

	ClearPendingRequestTask(AppContext appContext) {
		this.AppContext = appContext;
	}

	/**
	 * Clears the pending request when the task runs, not when it is created.
	 */
	public void run() {
		AppContext.pendingRequest = null;
	}
}
