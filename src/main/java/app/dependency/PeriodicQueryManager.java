/*
 * Gathers requeried keys into activeKeys and starts one repeating FlushTask on the subclass's
 * timer. Subclasses supply the timer, query(Set) and a batch limit. markReady moves a key from
 * active to idle. Whenever a key leaves pendingKeys through markReady, notifyValue or notifyError
 * and that set is then empty, lastRunMs is set delayMs ahead. clearAll cancels the task so the
 * next requery starts a new one.
 */
package app.dependency;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

public abstract class PeriodicQueryManager extends DependencyManager {
	/**
	 * pendingKeys is a synchronized set used outside this class's monitor. activeKeys and idleKeys
	 * are plain sets that are changed here only inside synchronized(this).
	 */
	final Set pendingKeys = Collections.synchronizedSet(new HashSet());
	final Set activeKeys = new HashSet();
	final Set idleKeys = new HashSet();
	
	FlushTask timerTask = null;
	private final long intervalMs;
	
	/**
	 * Volatile because it is written outside the synchronized blocks.
	 */
	volatile long lastRunMs = 0;
	private int delayMs = 1000;
	int runCount = 0;
	int batchSize = 5;
	
	public void setDelay(int delay) { this.delayMs = delay; }
	
	protected void setBatchSize(int batchSize) { this.batchSize = batchSize; }
	
	@Override
	public abstract Object loadValue(Object key);
	@Override
	protected abstract String getName();
	
	protected abstract Timer getTimer();
	protected abstract void query(Set queryable);
	protected abstract int getBatchLimit();
	
	public PeriodicQueryManager(long intervalMs) {
		this.intervalMs = intervalMs;
	}
	
	public void markReady(Object target) { 
		synchronized(this) { 
			activeKeys.remove(target);
			idleKeys.add(target);
		}
		pendingKeys.remove(target);
		if (pendingKeys.isEmpty()){
			// With the default delayMs of 1000, a last pending key finished at time t gives
			// lastRunMs = t + 1000.
			lastRunMs = System.currentTimeMillis() + delayMs;
		}
	}
	
	@Override
	public boolean notifyValue(Object key, Object value) {
		boolean r = super.notifyValue(key, value);
		// The key leaves pendingKeys even when it had no listeners and notifyValue returned false.
		pendingKeys.remove(key);
		if (pendingKeys.isEmpty()){
			lastRunMs = System.currentTimeMillis() + delayMs;
		}
		return r;			
	}
	
	@Override
	public void notifyError(Object key, String message) {
		super.notifyError(key, message);
		pendingKeys.remove(key);
		if (pendingKeys.isEmpty()){
			lastRunMs = System.currentTimeMillis() + delayMs;
		}
	}
	
	@Override
	public void clearAll() {
		synchronized(this) { 
			if (timerTask != null){
				timerTask.cancel();
				timerTask = null;
				// lastRunMs is reset only when a task existed.
				lastRunMs = 0;
			}
		}
		super.clearAll();
	}

	protected void onBatchDone(Set objs) { }

	@Override
	protected void requery(Object o) {
		synchronized(this) { 
			activeKeys.add(o);
			// Requerying an idle key moves it back to active.
			idleKeys.remove(o);
			
			//Start the task
			if (timerTask == null){
				timerTask = new FlushTask(this);
				// The first run comes after intervalMs and then repeats each intervalMs, for
				// example every 2000 ms for ConfidenceLevelFactory.
				getTimer().schedule(timerTask, intervalMs, intervalMs);
			}
		}
	}
}
