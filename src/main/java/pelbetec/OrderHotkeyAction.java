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
    private final transient DialogFeature m_handler;

    protected OrderHotkeyAction(String name, boolean activeOnly) {
        this(name, activeOnly, null);
    }

    OrderHotkeyAction(String name, boolean activeOnly, DialogFeature handler) {
        super(name);
        this.m_activeOnly = activeOnly;
        this.m_handler = handler;
    }

    public boolean isActiveOnly() {
        return m_activeOnly;
    }

    protected OrderCondition getCondition() {
        return m_activeOnly ? (OrderCondition) new OrderStatusCondition() : new MenuCleanupTask();
    }

    /**
     * The work done on each order; subclasses that pass no handler override this.
     */
    protected DialogFeature getOrderHandler(AppContext context) {
        return m_handler;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        DialogFeature handler = getOrderHandler(context);
        if (handler == null) {
            super.invoke(context, source);
            return;
        }
        runOnOrders(source, handler, getCondition());
    }
}
