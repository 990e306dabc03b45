/*
 * Observer that passes an updated order to its session's moveOrder. This happens only when the
 * session is unlocked, the order is active, and the session's show-order type is
 * MOVE_ACTIVE_TO_PENDING_PAGE.
 */
package jclient;

import java.util.Observable;
import java.util.Observer;

import belvalio.ShowOrderType;

class OrderObserver implements Observer {
    final Session owner;

    OrderObserver(Session session) {
        this.owner = session;
    }

    @Override // java.util.Observer
    public void update(Observable o, Object arg) {
        boolean flag = AppContext.flowFlag;
        // The update argument must be an Order, or the cast throws ClassCastException.
        Order order = (Order) arg;
        boolean z = this.owner.isLocked();
        if (!flag) {
            if (z) {
                return;
            }
            z = order.isActive();
        }
        if (z) {
            Session session = this.owner;
            if (!flag) {
                if (session.getShowOrderType() != ShowOrderType.MOVE_ACTIVE_TO_PENDING_PAGE) {
                    return;
                }
                session = this.owner;
            }
            session.moveOrder(order);
        }
    }
}
