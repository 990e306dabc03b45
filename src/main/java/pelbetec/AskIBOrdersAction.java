package pelbetec;

import jclient.OrderCreator;

/**
 * Creates an order for the first selected contract from the ask template: its limit and stop
 * prices follow the ask.
 */
public class AskIBOrdersAction extends CreateOrderAction {
    private static final long serialVersionUID = 1L;

    public static final AskIBOrdersAction INSTANCE = new AskIBOrdersAction();

    public AskIBOrdersAction() {
        super("Ask_Orders", OrderCreator.createAskOrder(), AutoStop.NONE);
    }
}
