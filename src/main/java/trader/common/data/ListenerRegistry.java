package trader.common.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import trader.account.ValueListener;

/**
 * Value listeners by the key of the value they listen to. Each listener is held once per key;
 * fire tells the listeners of one key, fireAll those of every key.
 */
public class ListenerRegistry
{
    private final Map listeners = new LinkedHashMap();

    public synchronized void addListener(String key, ValueListener listener)
    {
        List list = (List) listeners.get(key);
        if (list == null) {
            list = new ArrayList();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String key, ValueListener listener)
    {
        List list = (List) listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void fire(String key)
    {
        Object[] ls;
        synchronized (this) {
            List list = (List) listeners.get(key);
            ls = list == null ? new Object[0] : list.toArray();
        }
        for (int i = 0; i < ls.length; i++) {
            ((ValueListener) ls[i]).valueChanged();
        }
    }

    public void fireAll()
    {
        Object[] keys;
        synchronized (this) {
            keys = listeners.keySet().toArray();
        }
        for (int i = 0; i < keys.length; i++) {
            fire((String) keys[i]);
        }
    }
}
