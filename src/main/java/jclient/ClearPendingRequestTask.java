/*
 * Clears AppContext's static pending request when run. Because the field is static, this affects
 * every context.
 */
package jclient;

class ClearPendingRequestTask implements Runnable {
	final AppContext context;

	ClearPendingRequestTask(AppContext appContext) {
		this.context = appContext;
	}

	public void run() {
		AppContext.pendingRequest = null;
	}
}
