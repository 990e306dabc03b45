package jclient;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Observers of an ObserverRegistry, each mapped to the priority (an Integer) it registered with.
 * Iteration follows registration order; registering again keeps the place and takes the new
 * priority.
 */
public class ObserverMap extends LinkedHashMap {

    /**
     * @param initial observers to copy with their priorities; null starts empty
     */
    public ObserverMap(Map initial) {
        super();
        if (initial != null) {
            putAll(initial);
        }
    }

    public Object put(Updatable observer, int priority) {
        return put(observer, Integer.valueOf(priority));
    }

    /**
     * The priority the observer registered with, or null when it is not registered.
     */
    public Object getPriority(Updatable observer) {
        return get(observer);
    }

    public boolean containsKey(Updatable observer) {
        return super.containsKey(observer);
    }

    public Object remove(Updatable observer) {
        return super.remove(observer);
    }
}
