/*
 * Timer task that runs the wrapped Runnable while holding the AdjustmentSettings lock and logs any
 * Exception it throws, so the exception does not end the timer's thread.
 */
package brabeto;

import java.util.TimerTask;

import jutils.AdjustmentSettings;

class RunnableTask extends TimerTask {

	final Runnable runnable;

	final SessionTimer timer;

	RunnableTask(SessionTimer timer, Runnable runnable) {
		this.timer = timer;
		this.runnable = runnable;
	}

	@Override
	public void run() {
		try {
			synchronized (AdjustmentSettings.getLock()) {
				runnable.run();
			}
		} catch (Exception ex) {
			AdjustmentSettings.logException(ex);
		}
		return;
	}
}
