package jclient;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The handlers that wait for the answers of the session's data queries (charts, histograms,
 * adjusted series, refreshes), by the key of the query they wait for; a handler may hand on to a
 * delegate. A handler is removed by its key or by itself, once its answers came.
 */
public class HandlerRegistry {

    private final Map handlers = new LinkedHashMap();

    /** The handler waits for the answers of the key, in place of any handler there was. */
    public synchronized void register(Object key, Object handler, Object delegate) {
        handlers.put(key, new Object[] { handler, delegate });
    }

    /** Removes what waits for the key. */
    public synchronized void removeKey(Object key) {
        handlers.remove(key);
    }

    /** Removes the key given, or every key the handler given waits for. */
    public synchronized void unregister(Object keyOrHandler) {
        handlers.remove(keyOrHandler);
        for (Iterator it = handlers.values().iterator(); it.hasNext();) {
            if (((Object[]) it.next())[0] == keyOrHandler) {
                it.remove();
            }
        }
    }
}
