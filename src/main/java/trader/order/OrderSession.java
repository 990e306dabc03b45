package trader.order;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderListener;

/**
 * Keeps an order panel in step with the session's orders: each change of the panel's order
 * refreshes the panel on the event thread. dispose stops following the orders.
 */
public class OrderSession {

    private final OrderPanel panel;
    private final OrderListener listener = new OrderEventListener(this);

    public OrderSession(OrderPanel panel) {
        this.panel = panel;
        AppContext.getInstance().getOrderManager().addOrderListener(listener);
    }

    public void dispose() {
        AppContext.getInstance().getOrderManager().removeOrderListener(listener);
    }

    /** A changed order: the panel is refreshed when it is the panel's order. */
    static void handleOrder(OrderSession session, Order order) {
        if (order != null && order.getOrderId() != null && order.getOrderId().equals(session.panel.getOrder().getOrderId())) {
            SwingUtilities.invokeLater(new PanelRefresher(session.panel));
        }
    }
}
