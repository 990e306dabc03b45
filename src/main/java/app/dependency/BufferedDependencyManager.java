/*
 * Buffers requeried keys in a pending list and, when a key arrives while the list is empty and no
 * task exists, schedules one repeating BufferFlushTask built with this manager. Subclasses supply
 * flush(key). clearAll empties the list and cancels that task before the cached values are
 * dropped. Each delivered value moves lastFlushMs to expiryMs past the current time.
 */
package app.dependency;

import java.util.LinkedList;
import java.util.List;

import brabeto.IaServices;

public abstract class BufferedDependencyManager extends CachingDependencyManager {
	private int flushIntervalMs = 1000;
	int expiryMs = 1000;
	int batchSize = 20;
	
	long lastFlushMs = 0;	
	int flushCount = 0;
	final List pending = new LinkedList();
	BufferFlushTask flushTask = null;

	
	
	protected abstract void flush(Object key);
	
	public void setExpiryMs(int ms) { this.expiryMs = ms; }
	public void setBatchSize(int size) { this.batchSize = size; }	
	
	@Override
	protected void requery(Object key) {
		// pending and flushTask are read and changed together under this manager's monitor, so two
		// concurrent requeries cannot both see a null task.
		synchronized(this) { 
			if (pending.isEmpty()) {
				// The task is created only once, and then again only after clearAll nulls it. It
				// first runs 100 ms later and then repeats every flushIntervalMs, which is 1000 ms
				// by default.
				if (flushTask == null){
					flushTask = new BufferFlushTask(this);
					IaServices.getInstance().getTimer().schedule(flushTask, 100, flushIntervalMs);	
				}					
				pending.add(key);
			}
			else {
				// Both branches append the key, so a key requeried twice sits in the list twice.
				pending.add(key);
			}
		}
	}	
	
	@Override
	public void clearAll() {
		synchronized(this) { 
			pending.clear();
			if (flushTask != null){
				// Setting flushTask to null after cancelling lets the next requery schedule a
				// fresh task.
				flushTask.cancel();
				flushTask = null;
			}
		}
		super.clearAll();
	}
	
	@Override
	public boolean notifyValue(Object key, Object value) {
		
		boolean r = super.notifyValue(key, value);
		// With the default expiryMs of 1000, a value delivered at time t sets lastFlushMs to t +
		// 1000.
		lastFlushMs = System.currentTimeMillis() + expiryMs;
		
		return r;			
		
	}
	
}
