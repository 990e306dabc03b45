/*
 * Reverse index from each Tag subscriber to the set of contract keys it follows, guarded by the
 * object's lock in public methods. addMapping creates a Tag's set on first use. removeSubscriber
 * drops a Tag once its set empties, and removeKey drops it at once. The counting methods report
 * tags (keyCount, size2) or total mappings (entryCount).
 */
package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.ContractKey;

class SubscriptionIndex {

    private final Map subscriptions = new HashMap(); // (Tag, Set<ContractKey>)

    SubscriptionIndex() {
    }

    public synchronized void addMapping(Tag t, ContractKey feature) {
        Set s = getOrCreateSet(t);
        s.add(feature);
    }

    public synchronized void removeKey(Tag t) {
        subscriptions.remove(t);
    }

    /**
     * Removes the key from each given tag and returns the tags that still follow something or had
     * no entry. Example: A→{k} and B→{k,m}, called with [A,B] and k: A empties and leaves both the
     * index and the result, while B keeps {m} and is returned.
     */
    public synchronized Tag[] withoutSubscriber(Tag[] t, ContractKey feature) {
        Set result = new HashSet();
        for (int i = 0; i < t.length; i++) {
            result.add(t[i]);
        }
        // The result set is filled first so duplicate tags in the input collapse to one and
        // removal is tested once per occurrence.
        for (int i = 0; i < t.length; i++) {
            Tag a = t[i];
            if (removeSubscriber(a, feature)) {
                result.remove(a);
            }
        }
        return (Tag[]) result.toArray(new Tag[0]);
    }

    /**
     * Returns true only when this removal emptied the tag's set; the caller must hold the lock.
     */
    private boolean removeSubscriber(Tag a, ContractKey feature) {
        Set s = getSet(a);
        if (s == null) {
            return false;
        }
        s.remove(feature);
        if (s.isEmpty()) {
            subscriptions.remove(a);
            return true;
        }
        return false;
    }

    public synchronized Tag[] getKeys() {
        return (Tag[]) subscriptions.keySet().toArray(new Tag[0]);
    }

    /** Number of subscriptions over all subscribers. */
    public synchronized int entryCount() {
        // Sums set sizes, so a tag following three keys adds 3 while keyCount counts it once.
        int n = 0;
        for (java.util.Iterator it = subscriptions.values().iterator(); it.hasNext();) {
            n += ((Set) it.next()).size();
        }
        return n;
    }

    public synchronized int keyCount() {
        return subscriptions.keySet().size();
    }

    private Set getOrCreateSet(Tag a) {
        Set s = getSet(a);
        if (s == null) {
            s = new HashSet();
            subscriptions.put(a, s);
        }
        return s;
    }

    private Set getSet(Tag a) {
        return (Set) subscriptions.get(a);
    }

    public synchronized int size2() {
        return subscriptions.size();
    }

    /**
     * Returns a fresh copy, or a new empty set for an unknown tag, so the caller can change it
     * without touching the index.
     */
    public synchronized Set copySubscribers(Tag a) {
        Set s = getSet(a);
        return (s == null) ? new HashSet() : new HashSet(s);
    }

    /**
     * Returns the live internal set, or null, without taking the lock.
     */
    static Set subscribersOf(SubscriptionIndex index, Tag a) {
        return index.getSet(a);
    }
}
