package jclient;

import java.util.Hashtable;
import java.util.Map;

/**
 * The orders waiting on a probe of the server (a what-if check), by their id, until the answer
 * takes them out.
 */
public class OrderRegistry {

    private final Map orders = new Hashtable();

    public void put(Order order, long id) {
        orders.put(Long.valueOf(id), order);
    }

    /** The order of the id, or null when none waits. */
    public Order get(long id) {
        return (Order) orders.get(Long.valueOf(id));
    }

    public Order remove(long id) {
        return (Order) orders.remove(Long.valueOf(id));
    }

    /** The waiting order whose FIX client id (see Order.getContractInfo) has the base id, or null. */
    public Order get(String id) {
        Object key = keyOf(id);
        return key == null ? null : (Order) orders.get(key);
    }

    /** Takes out the waiting order whose FIX client id has the base id; returns it, or null. */
    public Order remove(String id) {
        Object key = keyOf(id);
        return key == null ? null : (Order) orders.remove(key);
    }

    private Object keyOf(String id) {
        synchronized (orders) {
            for (java.util.Iterator i = orders.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                if (((Order) e.getValue()).getContractInfo().getId().equals(id)) {
                    return e.getKey();
                }
            }
        }
        return null;
    }
}
