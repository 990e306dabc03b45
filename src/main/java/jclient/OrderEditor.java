package jclient;

/**
 * Where a contract chosen for an order goes: the order that the creator makes for the contract
 * is placed on the page the user works in, transmitted where the creator says so.
 */
public class OrderEditor {

    private final AppContext context;

    public OrderEditor(AppContext context) {
        this.context = context;
    }

    /** Places the creator's order for the instrument on the current page. */
    public Order setInstrument(Instrument2 instrument, OrderCreator creator) {
        return context.getOrders().placeOrder(instrument, creator, context.getCurrentPage(), (trader.order.OrderHandler) null);
    }
}
