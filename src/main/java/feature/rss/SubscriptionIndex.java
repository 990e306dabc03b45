package feature.rss;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jclient.Feature;

/**
 * Maps each subscriber to the set of features it follows. A subscriber whose set becomes empty is
 * removed.
 */
class SubscriptionIndex {

    private final Map subscriptions = new HashMap(); // (Allocatable, Set<Feature>)

    private SubscriptionIndex() {
    }

    public synchronized void addMapping(Allocatable t, Feature feature) {
        Set s = getOrCreateSet(t);
        s.add(feature);
    }

    public synchronized void removeKey(Allocatable t) {
        subscriptions.remove(t);
    }

    /**
     * Unsubscribes every given subscriber from feature. It returns those still following something
     * else, plus those unknown to the index. Duplicates in t collapse.
     */
    public synchronized Allocatable[] withoutSubscriber(Allocatable[] t, Feature feature) {
        Set result = new HashSet();
        for (int i = 0; i < t.length; i++) {
            result.add(t[i]);
        }
        for (int i = 0; i < t.length; i++) {
            Allocatable a = t[i];
            if (removeSubscriber(a, feature)) {
                result.remove(a);
            }
        }
        return (Allocatable[]) result.toArray(new Allocatable[0]);
    }

    private boolean removeSubscriber(Allocatable a, Feature feature) {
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

    public synchronized Allocatable[] getKeys() {
        return (Allocatable[]) subscriptions.keySet().toArray(new Allocatable[0]);
    }

    public synchronized int keyCount() {
        return subscriptions.keySet().size();
    }

    private Set getOrCreateSet(Allocatable a) {
        Set s = getSet(a);
        if (s == null) {
            s = new HashSet();
            subscriptions.put(a, s);
        }
        return s;
    }

    private Set getSet(Allocatable a) {
        return (Set) subscriptions.get(a);
    }

    public synchronized int size2() {
        return subscriptions.size();
    }

    /**
     * Returns a copy, empty when the subscriber is unknown, so callers may change it freely.
     */
    public synchronized Set copySubscribers(Allocatable a) {
        Set s = getSet(a);
        return (s == null) ? new HashSet() : new HashSet(s);
    }

    SubscriptionIndex(RegistryAccess access) {
        this();
    }

    /**
     * Unlike copySubscribers, this returns the live set, or null, outside the lock.
     */
    static Set subscribersOf(SubscriptionIndex index, Allocatable a) {
        return index.getSet(a);
    }
}
