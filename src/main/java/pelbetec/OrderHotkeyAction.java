package pelbetec;

import java.awt.Component;

import jclient.AppContext;
import jclient.OrderCondition;

/**
 * A hotkey action that works on the selected orders one at a time. With activeOnly the orders must
 * be active and editable; otherwise they must still be pending.
 */
public class OrderHotkeyAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    private final boolean m_activeOnly;

    protected OrderHotkeyAction(String name, boolean activeOnly) {
        super(name);
        this.m_activeOnly = activeOnly;
    }

    public boolean isActiveOnly() {
        return m_activeOnly;
    }

    protected OrderCondition getCondition() {
        return m_activeOnly ? new OrderStatusCondition() : new PendingOrderCondition();
    }

    /**
     * The work done on each order; null for an action that overrides invoke or execute itself.
     */
    protected OrderHotkeyCallback getOrderHandler(AppContext context) {
        return null;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        OrderHotkeyCallback handler = getOrderHandler(context);
        if (handler == null) {
            super.invoke(context, source);
            return;
        }
        runOnOrders(source, handler, getCondition());
    }
}
