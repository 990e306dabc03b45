/*
 * Tracks for each key its subscribed listeners, a reverse index from each listener to its keys, a
 * state, the last error message and one DependencyNode. Subclasses supply loadValue, getName and
 * requery. subscribe either replays a known outcome or starts a query, and the subclass later
 * calls notifyValue or notifyError to pass the result to a snapshot of that key's listeners. When
 * the last listener of a key unsubscribes, its node is removed and its state is cleared.
 */
package app.dependency;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import jutils.AdjustmentSettings;

public abstract class DependencyManager {	
	/**
	 * subscribe compares states with ==, so only these exact instances match its branches. An
	 * equal Integer made elsewhere would match none of them.
	 */
	public static final Integer STATE_IDLE = new Integer(0);
	public static final Integer STATE_READY = new Integer(1);
	public static final Integer STATE_RESOLVED = new Integer(2);
	public static final Integer STATE_FAILED = new Integer(3);	

	/** Package-wide switch that the dependency classes read; 0 in normal runs. */
	public static int gate;
	
	public abstract Object loadValue(Object key);
	protected abstract String getName();
	protected abstract void requery(Object obj);

	private final Hashtable stateByKey = new Hashtable();
	private final Hashtable errorByKey = new Hashtable();
	private final Hashtable listenersByKey = new Hashtable();
	private final Hashtable keysByListener = new Hashtable();
	private final Hashtable nodesByKey = new Hashtable();
	
		
	public boolean notifyValue(Object key, Object value) {
		// A key with no listeners is ignored and false is returned, so no state is recorded for
		// it.
		if (!hasListeners(key)) return false;
		
		stateByKey.put(key, STATE_RESOLVED);
		errorByKey.remove(key);
		
		Set set = (Set) listenersByKey.get(key);
		if (set == null) return true;
				
		// Copying the listeners to an array lets a listener subscribe or unsubscribe inside
		// onValue without disturbing the loop.
		DependencyListener[] listeners = (DependencyListener[]) 
			set.toArray(new DependencyListener[set.size()]);
		
		for (DependencyListener d : listeners) d.onValue(key, value);
		return true;
	}
	
	public void notifyError(Object key, String message) {
		// The error is logged even when no one listens to the key.
		AdjustmentSettings.log(key + " " + message );
		if (!hasListeners(key)) return;
		errorByKey.put(key, message);
		stateByKey.put(key, STATE_FAILED);
		
		Set set = (Set) listenersByKey.get(key);
		if (set == null) return;
		
		DependencyListener[] listeners = (DependencyListener[]) 
			set.toArray(new DependencyListener[set.size()]);
		
		for (DependencyListener d : listeners) d.onError(key, message);
	}
	
	public void refresh(Object key) {
		Set s = (Set) listenersByKey.get(key);
		if (s == null){
			AdjustmentSettings.log(getName() + " No need to requery as no listener for " + key);
			return;
		}
		
		// Setting READY before requery means a subscribe that arrives meanwhile only waits instead
		// of starting a second query.
		stateByKey.put(key, STATE_READY);
		requery(key);
	}
	
	public void subscribe(Object key, DependencyListener listener) { 
		
		// Both indexes are updated before the state check, so the notifyValue call below finds
		// this listener through hasListeners.
		addToIndex(key, listener, listenersByKey);
		addToIndex(listener, key, keysByListener);

		Integer state = (Integer) stateByKey.get(key);
		if (state == null) {
			// First subscription: deliver a cached value if there is one, otherwise query
			stateByKey.put(key, STATE_IDLE);
			Object v = loadValue(key);
			if (v != null) {
				notifyValue(key, v);
			}
			else {
				stateByKey.put(key, STATE_READY);
				requery(key);
			}
		} else if (state == STATE_READY) {
			// Query already pending
		} else if (state == STATE_RESOLVED) {
			// Only the new listener is told, and the value is fetched again through loadValue.
			listener.onValue(key, loadValue(key));			
		} else if (state == STATE_FAILED) {
			listener.onError(key, getError(key));
		}
	}

	public void unsubscribe(Object key, DependencyListener listener) { 
		
		
		removeFromIndex(key, listener, listenersByKey);
		removeFromIndex(listener, key, keysByListener);
		
		if (!hasListeners(key)) {
			removeNode(key);
		}
	}

	public void unsubscribeAll(DependencyListener listener) { 
		// The reverse entry is removed first, so the removeFromIndex call inside unsubscribe finds
		// nothing for this listener and the set being iterated is not changed.
		Set keys = (Set) keysByListener.remove(listener);
		if (keys == null) return;
		for (Object key : keys) { 
			unsubscribe(key, listener);
		}
	}
	
	/**
	 * Synchronized so two concurrent callers cannot create two nodes for the same key.
	 */
	public synchronized DependencyNode getOrCreateNode(Object key) {
		DependencyNode node = (DependencyNode) nodesByKey.get(key);
		if (node == null) {
			node = new DependencyNode(key, this);
			nodesByKey.put(key, node);
		}
		return node;
	}
	
	public DependencyNode removeNode(Object key) {
		DependencyNode node = (DependencyNode) nodesByKey.remove(key);
		if (node != null) { 
			// reset unsubscribes the node from every key it listens to.
			node.reset();
		}
		clearState(key);
		return node;
	}
	
	public void clearAll() {
		stateByKey.clear();
		errorByKey.clear();
		listenersByKey.clear();
		keysByListener.clear();
		// Nodes are forgotten here without being reset.
		nodesByKey.clear();
	}
	
	private void addToIndex(Object key, Object o, Hashtable index) { 
		Set l = (Set) index.get(key);
		if (l == null){
			// Each set is synchronized on its own, separately from the Hashtable that holds it.
			l = Collections.synchronizedSet(new HashSet());
			index.put(key, l);
		}

		l.add(o);
	}
	
	private void removeFromIndex(Object key, Object o, Hashtable index) { 
		Set l = (Set) index.get(key);
		if (l == null) return;
		l.remove(o);
		// Empty sets are removed, so hasListeners can simply test whether a set is present.
		if (l.isEmpty()){
			index.remove(key);
		}
	}

	
	private String getError(Object key) { 
		return (String) errorByKey.get(key);
	}

	protected boolean hasListeners(Object key) {
		return listenersByKey.get(key) != null;
	}
	
	protected void clearState(Object key) { 
		stateByKey.remove(key);
		errorByKey.remove(key);
	}
	
	protected Integer getState(Object key) { 
		return (Integer) stateByKey.get(key);
	}
	
}
