package pelbetec;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderCondition;

import trader.common.hotkey.HotkeyHandler;

/**
 * Transmits each selected order that is not sent yet.
 */
public class TransmitAction extends OrderHotkeyAction implements OrderHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final TransmitAction INSTANCE = new TransmitAction();

    public TransmitAction() {
        super("Transmit", false);
    }

    /** The orders that are not sent yet (a new line); a pending order is on its way already. */
    @Override
    protected OrderCondition getCondition() {
        return order -> !order.isTransmitted();
    }

    @Override
    protected OrderHotkeyCallback getOrderHandler(AppContext context) {
        return this;
    }

    public void onOrder(HotkeyHandler handler, Order order) {
        handler.transmitOrder(order);
    }
}
