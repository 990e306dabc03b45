/*
 * Keeps the last value notified for each key, so loadValue answers from this store and a later
 * subscriber to a resolved key is replayed that value. A key's entry is dropped when its last
 * listener unsubscribes, and all entries are dropped on clearAll.
 */
package app.dependency;

import java.util.Hashtable;

public abstract class CachingDependencyManager extends DependencyManager {
	private final Hashtable cache = new Hashtable();
	@Override
	public Object loadValue(Object key){
		return cache.get(key);
	}
	@Override
	public boolean notifyValue(Object key, Object value) {
		// The value is stored even when the key has no listeners. Hashtable rejects a null value,
		// so the value must not be null.
		cache.put(key, value);
		return super.notifyValue(key, value);
	}
	
	@Override
	public synchronized void unsubscribe(Object key, DependencyListener listener) {
		super.unsubscribe(key, listener);
		// This is checked after the removal, so the cached value is discarded only once no
		// listener remains.
		if (!hasListeners(key))
			removeFromCache(key);
	}
	@Override
	public void clearAll() {
		super.clearAll();
		cache.clear();
	}
	protected Object removeFromCache(Object key) { 
		return cache.remove(key);
	}
	@Override
	protected abstract void requery(Object obj);
}
