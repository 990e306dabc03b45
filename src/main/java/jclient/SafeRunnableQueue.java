/*
 * A queue worker that casts each queued object to Runnable and runs it, logging any Exception so
 * it does not escape process.
 */
package jclient;

import jutils.AdjustmentSettings;
import jutils.thread.QueueWorker;

class SafeRunnableQueue extends QueueWorker {
	final AppContext client;
	SafeRunnableQueue(AppContext ibClient) {
		client = ibClient;
	}
	public void runSafely(Runnable runnable) {
		try {
			runnable.run();
		}
		catch (Exception e) {
			AdjustmentSettings.logException(e);
		}
	}
	@Override
	public void process(Object object) {
		// let's not kill the thread if an exception happens
		Runnable runnable = (Runnable) object;
		runSafely(runnable);
	}
}
