package jclient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import brabeto.Update;
import brabeto.UpdateListener;

/**
 * The listeners of the market data updates of the session's instruments, by the subscription key
 * of the instrument they listen to. Each update published for a key goes to its listeners, in the
 * order they were added.
 */
public class UpdateRegistry {

    private final Map listeners = new HashMap();

    /** The listener is told of each update of the instrument with the subscription key. */
    public synchronized void addListener(UpdateListener listener, Object key) {
        List list = (List) listeners.get(key);
        if (list == null) {
            list = new ArrayList();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** The listener is told of no update any more. */
    public synchronized void removeListener(UpdateListener listener) {
        for (Iterator it = listeners.values().iterator(); it.hasNext();) {
            List list = (List) it.next();
            list.remove(listener);
            if (list.isEmpty()) {
                it.remove();
            }
        }
    }

    /** The market data of the instrument with the key changed: its listeners are told, now. */
    public void publish(Object key, Instrument2 instrument) {
        Object[] targets;
        synchronized (this) {
            List list = (List) listeners.get(key);
            if (list == null) {
                return;
            }
            targets = list.toArray();
        }
        Update update = new Update(instrument, System.currentTimeMillis());
        for (int i = 0; i < targets.length; i++) {
            ((UpdateListener) targets[i]).update(update);
        }
    }
}
