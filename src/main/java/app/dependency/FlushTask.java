/*
 * Timer task that drains a PeriodicQueryManager's queued keys into queries. Each run hands idle
 * keys to onBatchDone and gates itself on runCount, batchSize and lastRunMs. It then moves up to
 * getBatchLimit active keys into pendingKeys and queries them under the global settings lock. When
 * no active keys remain, it clears the owner's timerTask and cancels itself.
 */
package app.dependency;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

import jutils.AdjustmentSettings;

class FlushTask extends TimerTask {
	final PeriodicQueryManager owner;

	FlushTask(final PeriodicQueryManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		final int gate = DependencyManager.gate;
		final long now = System.currentTimeMillis();

		final Set queryKeys;
		synchronized (this.owner) {
			// Idle keys are copied and cleared under the owner's lock, so onBatchDone runs outside
			// it.
			if (this.owner.idleKeys.size() > 0) {
				queryKeys = new HashSet(this.owner.idleKeys);
				this.owner.idleKeys.clear();
			} else {
				queryKeys = null;
			}
		}

		if (queryKeys != null) {
			this.owner.onBatchDone(queryKeys);
		}

		// Example: with batchSize 3 and lastRunMs at Long.MAX_VALUE, runs 1 and 2 return here
		// after handling idle keys, and run 3 resets the counters and goes on; when lastRunMs is 0
		// the first run goes on at once.
		int currentRunCount = ++this.owner.runCount;
		if (gate == 0) {
			if (!(currentRunCount < this.owner.batchSize)) {
				this.owner.lastRunMs = Long.MAX_VALUE;
				this.owner.runCount = 0;
			} else {
				final long substracted = this.owner.lastRunMs;
				if (now < substracted) {
					return;
				} else {
					this.owner.lastRunMs = Long.MAX_VALUE;
					this.owner.runCount = 0;
				}
			}
		}

		// From here pendingKeys holds only the keys of the query issued below.
		this.owner.pendingKeys.clear();
		final Set actives = new HashSet();
		synchronized (this.owner) {
			int size = this.owner.activeKeys.size();
			int finished;
			collect: {
				batch: {
					if (gate == 0) {
						// Everything fits into one batch: take all active keys at once
						if (size <= this.owner.getBatchLimit()) {
							actives.addAll(this.owner.activeKeys);
							this.owner.activeKeys.clear();
							if (gate == 0) {
								break batch;
							}
							AdjustmentSettings.flag = !AdjustmentSettings.flag;
						}
						size = 0;
					}
					int numKeys = size;
					final Iterator it = this.owner.activeKeys.iterator();
					while (it.hasNext()) {
						final Object f = it.next();
						actives.add(f);
						it.remove();
						numKeys++;
						finished = numKeys;
						if (gate != 0) {
							break collect;
						}
						// Example: with a limit of 50 and 120 active keys, this run takes 50 and
						// leaves 70 for later runs.
						if (numKeys >= this.owner.getBatchLimit()) {
							break;
						}
					}
				}
				finished = actives.isEmpty() ? 1 : 0;
			}
			// Only an empty batch ends the cycle; lastRunMs 0 lets a later task pass the time
			// check on its first run.
			if (finished != 0) {
				this.owner.timerTask = null;
				this.owner.lastRunMs = 0L;
			}
		}

		final boolean empty = actives.isEmpty();
		if (gate == 0) {
			if (!empty) {
				this.owner.pendingKeys.addAll(actives);

				synchronized (AdjustmentSettings.getLock()) {
					this.owner.query(actives);
				}
			} else {
				cancel();
			}
		}
	}
}
