package jclient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observer;
import java.util.Set;

/**
 * The order tickets of the session as the blotter's panels watch them: the tickets are the
 * session's orders; a panel stops hearing all of them at once, and a closed ticket is dropped.
 * It also tracks which ticket groups still wait for the user (a question or a replacement).
 */
public class TicketRegistry {

    private final AppContext context;
    private final Set openGroups = new HashSet();

    public TicketRegistry(AppContext context) {
        this.context = context;
    }

    /** The observer hears no ticket of the session any more. */
    public void unregister(Observer observer) {
        for (Iterator it = context.getOrderManager().getOrders().iterator(); it.hasNext();) {
            ((Order) it.next()).unregister(observer);
        }
    }

    /** The closed ticket leaves the session's orders. */
    public void discard(Order ticket) {
        context.getOrderManager().remove(ticket.getId());
    }

    /** The group of tickets waits for the user (open) or no longer does. */
    public synchronized void update(boolean open, String groupId) {
        if (open) {
            openGroups.add(groupId);
        } else {
            openGroups.remove(groupId);
        }
    }
}
