/*
 * Debounces requery calls: each call runs onRefresh at once and then schedules a RefreshTask on
 * the subclass's timer after periodMillis, replacing any pending task. The static accessors give
 * RefreshTask access to the pending task, retry count and period, which it uses to reschedule
 * itself with growing delays until shouldRetry returns true.
 */
package app.dependency;

import java.util.Timer;

public abstract class DelayedRefresher extends DependencyManager {
	protected abstract Timer getTimer();

	protected abstract boolean shouldRetry();

	protected abstract void onRefresh(Object f);

	protected abstract void beforeRefresh();

	private final long periodMillis;

	private volatile RefreshTask pendingTask = null;
	private volatile int retryCount = 0;

	public DelayedRefresher(final long periodMillis) {
		this.periodMillis = periodMillis;
	}

	@Override
	public abstract Object loadValue(Object f);

	@Override
	protected void requery(final Object f) {
		onRefresh(f);

		RefreshTask task = this.pendingTask;
		if (DependencyManager.gate == 0) {
			// If a task is pending and no backoff has started, it is left alone, so repeated
			// requeries within one period collapse into one refresh.
			if (task != null && this.retryCount == 0) {
				this.retryCount = 0;
				return;
			}
			task = this.pendingTask;
		}

		if (task != null) {
			// The old task is only flagged, not removed from the timer; its run sees the flag and
			// exits.
			this.pendingTask.markCancelled();
		}

		this.pendingTask = new RefreshTask(this);

		getTimer().schedule(this.pendingTask, this.periodMillis);

		// Resetting the count makes the first retry after this schedule start from the shortest
		// backoff.
		this.retryCount = 0;
	}

	static int setRetryCount(final DelayedRefresher refresher, final int retryCount) {
		refresher.retryCount = retryCount;
		return retryCount;
	}

	static int getRetryCount(final DelayedRefresher refresher) {
		return refresher.retryCount;
	}

	static RefreshTask setPendingTask(final DelayedRefresher refresher, final RefreshTask pendingTask) {
		refresher.pendingTask = pendingTask;
		return pendingTask;
	}

	static RefreshTask getPendingTask(final DelayedRefresher refresher) {
		return refresher.pendingTask;
	}

	static long getPeriodMillis(final DelayedRefresher refresher) {
		return refresher.periodMillis;
	}
}
