package jclient;

import trader.common.order.OrderStore;

/**
 * Takes the linked orders that the user's selection is applied to, by account and order id:
 * the session's order of that id (and account) joins the session's store of applied linked
 * orders, as an unlinked order joins the store of its own tab.
 */
public class LinkedOrderHandler {

    private final AppContext context;
    private final OrderStore store = new OrderStore();

    public LinkedOrderHandler(AppContext context) {
        this.context = context;
    }

    /** The linked orders applied so far. */
    public OrderStore getStore() {
        return store;
    }

    /** False where the session has no order of the id for the account. */
    public boolean execute(String account, long orderId) {
        Order order = context.getOrderManager().getOrder(orderId);
        if (order == null || account != null && order.getAccount() != null && !account.equals(order.getAccount())) {
            return false;
        }
        store.process(order);
        return true;
    }
}
