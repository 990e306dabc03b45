/*
 * Scheduled run of a DelayedRefresher: it calls beforeRefresh and then, unless shouldRetry returns
 * true, schedules a successor task with a longer delay. It takes the global settings lock and then
 * the owner's monitor, and checks its cancelled flag inside both, because requery may have
 * replaced it in the meantime.
 */
package app.dependency;

import java.util.TimerTask;

import jutils.AdjustmentSettings;

class RefreshTask extends TimerTask {
	/**
	 * Volatile so that a flag set from another thread is seen by run.
	 */
	private volatile boolean cancelled = false;
	final DelayedRefresher owner;

	RefreshTask(final DelayedRefresher owner) {
		super();
		this.owner = owner;
	}

	public void markCancelled() {
		this.cancelled = true;
	}

	@Override
	public void run() {
		final int gate = DependencyManager.gate;
		synchronized (AdjustmentSettings.getLock()) {
			synchronized (this.owner) {
				try {
					boolean stop = this.cancelled;
					if (gate == 0) {
						// Delayed execution of this code might have been cancelled while we
						// were waiting on the locks
						if (stop) {
							return;
						}

						// Truncation makes the count go 1, 3, 6, 10, so successive delays are the
						// period times 1, 3, 6, 10.
						DelayedRefresher.setRetryCount(this.owner,
								(int) ((DelayedRefresher.getRetryCount(this.owner) + 1) * 1.5));
						this.owner.beforeRefresh();
						stop = this.owner.shouldRetry();

						if (stop) {
							// Once shouldRetry returns true the backoff resets and no successor is
							// scheduled.
							DelayedRefresher.setRetryCount(this.owner, 0);
							DelayedRefresher.setPendingTask(this.owner, null);
							return;
						}
						// Checked again in case this task was cancelled during beforeRefresh or
						// shouldRetry.
						stop = this.cancelled;
					}

					if (stop) {
						return;
					}
					DelayedRefresher.setPendingTask(this.owner, new RefreshTask(this.owner));
					this.owner.getTimer().schedule(DelayedRefresher.getPendingTask(this.owner),
							DelayedRefresher.getPeriodMillis(this.owner) * DelayedRefresher.getRetryCount(this.owner));
				} catch (final Throwable e) {
					AdjustmentSettings.logException(e);
				}
				return;
			}
		}
	}
}
