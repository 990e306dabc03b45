/*
 * One shared instance holds a HashMap that every method reaches while synchronized on that
 * instance, so threads can put and read values across the session.
 */
package jutils;

import java.util.HashMap;
import java.util.Map;

/** Values kept under string keys for the length of the session. */
public class KeyRegistry {

    private static final KeyRegistry INSTANCE = new KeyRegistry();

    private final Map values = new HashMap();

    public static KeyRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized Object remove(String key) {
        return values.remove(key);
    }

    /**
     * Tells a key stored with a null value apart from a missing key, since get returns null for
     * both.
     */
    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }
}
