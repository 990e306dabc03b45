/*
 * Keeps an index from contract keys to listener sets under the object's lock: every public method
 * except keyCount is synchronized. register creates a key's set on first use, and removeListeners
 * drops the whole set. Lookups return arrays rather than the internal sets.
 */
package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.ContractKey;

/**
 * Maps each contract key to its set of listeners. Arrays returned are new copies, except that an empty
 * result is the shared zero-length EMPTY.
 */
class ListenerRegistry {
    private final Map listeners;
    /**
     * Collection.toArray(T[]) allocates a correctly sized new array when the argument is too short
     * and returns the argument itself when the set is empty, which is why a zero-length array is
     * passed.
     */
    private static final Tag[] EMPTY = new Tag[0];

    public synchronized void register(ContractKey feature, Tag listener) {
        Set s = getOrCreateSet(feature);
        s.add(listener);
    }

    public synchronized Tag[] removeListeners(ContractKey rssFeature) {
        Set s = (Set) listeners.remove(rssFeature);
        // An unknown key gives EMPTY, never null, so callers can loop over the result directly.
        if (s == null) {
            return EMPTY;
        }
        return (Tag[]) s.toArray(EMPTY);
    }

    public synchronized boolean hasListeners(ContractKey feature){
        Set s = getSet(feature);
        if (s == null) {
            return false;
        }
        return !s.isEmpty();
    }

    public synchronized Tag[] getListeners(ContractKey feature) {
        Set s = getSet(feature);
        if (s==null) {
            return EMPTY;
        }
        return (Tag[]) s.toArray(EMPTY);
    }

    /**
     * Builds the union of the keys' sets, so a listener registered under two of the keys appears
     * once; unknown keys are skipped.
     */
    public synchronized Tag[] listenersOf(ContractKey[] features) {
        Set all = new HashSet();
        for (int i = 0; i < features.length; i++) {
            Set s = getSet(features[i]);
            if (s != null) {
                all.addAll(s);
            }
        }
        return (Tag[]) all.toArray(EMPTY);
    }

    /**
     * Called only from the synchronized register, which holds the lock around the check-then-put.
     */
    private Set getOrCreateSet(ContractKey feature) {
        Set s = getSet(feature);
        if (s == null) {
            s = new HashSet();
            listeners.put(feature, s);
        }
        return s;
    }

    private Set getSet(ContractKey feature) {
        return (Set) listeners.get(feature);
    }

    /**
     * Reads the map size without taking the lock.
     */
    public int keyCount() {
        return listeners.size();
    }

    ListenerRegistry() {
        listeners = new HashMap();
    }

}
