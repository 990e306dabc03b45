package pelbetec;

import jclient.AppContext;

import norrivio.attribs.SideReversal;

/**
 * Turns each selected active order to the other side: the working order goes out as its
 * replacement on that side (SideReversal), as an amended price does, and stays one order line.
 */
public class ReverseOrderAction extends OrderHotkeyAction {
    private static final long serialVersionUID = 1L;

    public ReverseOrderAction() {
        super("Reverse_Order", true);
    }

    @Override
    protected OrderHotkeyCallback getOrderHandler(AppContext context) {
        final OrderHotkeyCallback reverse = new ReverseOrderHotkey(this);
        return (handler, order) -> {
            reverse.onOrder(handler, order);
            if (order.getReversalSide() != SideReversal.NONE) {
                handler.getContext().getOrderService().modify(order);
            }
        };
    }
}
