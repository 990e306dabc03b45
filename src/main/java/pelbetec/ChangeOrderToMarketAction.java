package pelbetec;

import jclient.AppContext;

/**
 * Changes each selected active order to a market order, and with transmit set sends it.
 */
public class ChangeOrderToMarketAction extends OrderHotkeyAction {
    private static final long serialVersionUID = 1L;

    private final boolean m_transmit;

    public ChangeOrderToMarketAction() {
        this(true);
    }

    public ChangeOrderToMarketAction(boolean transmit) {
        super("Change_To_Market", true);
        this.m_transmit = transmit;
    }

    static boolean isTransmit(ChangeOrderToMarketAction action) {
        return action.m_transmit;
    }

    @Override
    protected OrderHotkeyCallback getOrderHandler(AppContext context) {
        return new ChangeToMarketHandler(this);
    }
}
