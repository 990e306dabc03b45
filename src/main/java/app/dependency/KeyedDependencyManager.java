/*
 * Resolves each requeried key by building a source node with createSource and listening to it. Two
 * maps pair each key and its source both ways, so a callback from the source can find its key.
 * When the source resolves or fails, the pair is dropped and the key is notified with the source
 * itself as the value, or with the failure message.
 */
package app.dependency;

import java.util.Hashtable;

public abstract class KeyedDependencyManager extends CachingDependencyManager implements ResolutionListener {
	private final Hashtable keyToSource = new Hashtable();
	private final Hashtable sourceToKey = new Hashtable();

	protected Hashtable getSourceToKey() {
		return sourceToKey;
	}
	protected abstract DependencyNode2 createSource(Object key);
	@Override
	protected abstract String getName();
	
	@Override
	protected void requery(Object key) {
		DependencyNode2 r = createSource(key);
		// A null source means nothing was built, so nothing is recorded or listened to, and any
		// error must come from the subclass.
		if (r == null) return; 		
		keyToSource.put(key, r);
		sourceToKey.put(r, key);		
		r.addListener(this);		
	}
	
	protected void removeSource(Object key) {
		super.clearState(key);
		DependencyNode2 src = (DependencyNode2) keyToSource.remove(key);
		if (src != null) sourceToKey.remove(src);
	}
	
	public void onResolved(Resolvable r) {
		// A null key means this source was already handled or removed by removeSource, so repeated
		// callbacks are ignored.
		Object k = sourceToKey.remove(r); 
		if (k == null) return; 
		keyToSource.remove(k);
		// The Resolvable itself becomes the key's value and is stored by the caching parent.
		notifyValue(k,r);
	}
	
	public void onFailed(Resolvable r, String msg) {
		Object k = sourceToKey.remove(r); 
		if (k == null) return; 
		keyToSource.remove(k);
		notifyError(k, msg);
	}
}
