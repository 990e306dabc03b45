/*
 * Matches orders that are both active and editable.
 */
package pelbetec;

import jclient.Order;
import jclient.OrderCondition;

class OrderStatusCondition implements OrderCondition {
    public boolean matches(Order order) {
        return (order.getStatus().isActive() && order.getOrderDetails().isEditable());
    }
}
