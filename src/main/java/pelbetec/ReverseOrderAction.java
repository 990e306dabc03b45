package pelbetec;

import jclient.AppContext;

/**
 * Turns each selected active order to the other side.
 */
public class ReverseOrderAction extends OrderHotkeyAction {
    private static final long serialVersionUID = 1L;

    public ReverseOrderAction() {
        super("Reverse_Order", true);
    }

    @Override
    protected DialogFeature getOrderHandler(AppContext context) {
        return new ReverseOrderHotkey(this);
    }
}
