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

    /** Hands the answer to the handler that waits for its key (the base key of the answer's RequestKey); false where none waits. */
    public boolean dispatch(solleza.xml.ResultSet resultSet) {
        solleza.xml.RequestKey key = solleza.xml.RequestKey.parse(resultSet.getKey());
        Object[] entry;
        synchronized (this) {
            entry = (Object[]) handlers.get(key.getBaseKey());
        }
        if (entry == null || !(entry[0] instanceof solleza.QueryHandler)) {
            return false;
        }
        ((solleza.QueryHandler) entry[0]).handleResultSet(key, resultSet);
        return true;
    }

    /** Hands the error of a query to the handler that waits for its key (the base key of the error's id); false where none waits. */
    public boolean dispatchError(solleza.xml.QueryError error) {
        solleza.xml.RequestKey key = solleza.xml.RequestKey.parse(error.getId());
        Object[] entry;
        synchronized (this) {
            entry = (Object[]) handlers.get(key.getBaseKey());
        }
        if (entry == null || !(entry[0] instanceof solleza.QueryHandler)) {
            return false;
        }
        ((solleza.QueryHandler) entry[0]).onQueryError(key, error);
        return true;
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
