package feature.welcome;

import jutils.AdjustmentSettings;

/**
 * Runs one task of a queue; a failing task is logged so that the tasks after it still run.
 */
class DeferredTaskRunner implements Runnable {

	final DeferredTaskQueue owner;
	final DeferredTask task;

	DeferredTaskRunner(DeferredTaskQueue owner, DeferredTask task) {
		this.owner = owner;
		this.task = task;
	}

	public void run() {
		try {
			task.execute();
		} catch (RuntimeException e) {
			AdjustmentSettings.logException(e);
		}
	}
}
