package pelbetec;

import jclient.Order;

import jfix.FixCrossType;

/**
 * Creates a solicited buy cross for the first selected contract.
 */
public class BuySolicitationAction extends CrossOrderAction {
    private static final long serialVersionUID = 1L;

    public static final BuySolicitationAction INSTANCE = new BuySolicitationAction();

    public BuySolicitationAction() {
        super("Buy_Solicitation", Order.BUY, FixCrossType.CROSS);
    }
}
