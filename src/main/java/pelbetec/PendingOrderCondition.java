/*
 * Matches orders that report themselves as pending.
 */
package pelbetec;

import jclient.Order;
import jclient.OrderCondition;

class PendingOrderCondition implements OrderCondition {
    public boolean matches(Order order) {
        return order.isPending();
    }
}
