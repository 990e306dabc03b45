package pelbetec;

import jclient.Order;

import jfix.FixCrossType;

/**
 * Creates a solicited sell cross for the first selected contract.
 */
public class SellSolicitationAction extends CrossOrderAction {
    private static final long serialVersionUID = 1L;

    public static final SellSolicitationAction INSTANCE = new SellSolicitationAction();

    public SellSolicitationAction() {
        super("Sell_Solicitation", Order.SELL, FixCrossType.CROSS);
    }
}
