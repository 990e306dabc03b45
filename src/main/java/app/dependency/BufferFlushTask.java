package app.dependency;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

import jutils.AdjustmentSettings;

/**
 * Timer task that drains the owner's pending keys in batches of at most batchSize and flushes
 * them. While answers to the last batch are still arriving (before lastFlushMs), a run waits,
 * but never more than batchSize runs in a row. A run that finds nothing pending ends the task.
 */
class BufferFlushTask extends TimerTask {
	final BufferedDependencyManager owner;

	BufferFlushTask(final BufferedDependencyManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final List batch = new ArrayList();
		synchronized (this.owner) {
			if (this.owner.pending.isEmpty()) {
				// Nothing left: the next requery schedules a new task.
				cancel();
				if (this.owner.flushTask == this) {
					this.owner.flushTask = null;
				}
				return;
			}
			this.owner.flushCount++;
			if (System.currentTimeMillis() < this.owner.lastFlushMs
					&& this.owner.flushCount < this.owner.batchSize) {
				return;
			}
			this.owner.flushCount = 0;
			// E.g. a batch size of 20 with 45 keys gives 20, 20, then 5.
			final Iterator it = this.owner.pending.iterator();
			while (it.hasNext() && batch.size() < this.owner.batchSize) {
				final Object key = it.next();
				it.remove();
				if (!batch.contains(key)) {
					batch.add(key);
				}
			}
			this.owner.lastFlushMs = System.currentTimeMillis() + this.owner.expiryMs;
		}

		// Runs under the shared settings lock that the other dependency tasks also take.
		synchronized (AdjustmentSettings.getLock()) {
			for (final Iterator it = batch.iterator(); it.hasNext();) {
				try {
					this.owner.flush(it.next());
				} catch (final Throwable e) {
					AdjustmentSettings.logException(e);
				}
			}
		}
	}
}
