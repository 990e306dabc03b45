package pelbetec;

import jclient.Order;

import jfix.FixCrossType;

/**
 * Creates a sell cross for the first selected contract, which the firm facilitates by taking the
 * other side.
 */
public class SellFacilitationAction extends CrossOrderAction {
    private static final long serialVersionUID = 1L;

    public static final SellFacilitationAction INSTANCE = new SellFacilitationAction();

    public SellFacilitationAction() {
        super("Sell_Facilitation", Order.SELL, FixCrossType.LIQUIDITY_CROSS);
    }
}
