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
}
