package pelbetec;

import jclient.Order;

import jfix.FixCrossType;

/**
 * Creates a buy cross for the first selected contract, which the firm facilitates by taking the
 * other side.
 */
public class BuyFacilitationAction extends CrossOrderAction {
    private static final long serialVersionUID = 1L;

    public static final BuyFacilitationAction INSTANCE = new BuyFacilitationAction();

    public BuyFacilitationAction() {
        super("Buy_Facilitation", Order.BUY, FixCrossType.LIQUIDITY_CROSS);
    }
}
