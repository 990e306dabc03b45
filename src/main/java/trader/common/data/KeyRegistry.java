package trader.common.data;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The keys of the values an account has reported, in the order they first came.
 */
public class KeyRegistry
{
    private final Set keys = new LinkedHashSet();

    /** Adds the key; returns false where it was there already. */
    public synchronized boolean register(Object key)
    {
        return keys.add(key);
    }

    public synchronized boolean contains(Object key)
    {
        return keys.contains(key);
    }

    public synchronized Set getKeys()
    {
        return Collections.unmodifiableSet(new LinkedHashSet(keys));
    }

    public synchronized void clear()
    {
        keys.clear();
    }
}
