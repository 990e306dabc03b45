package trader.order.proc;

import jclient.Order;
import jclient.OrderData;

import trader.order.MenuActionHandler;
import trader.order.TransmitKey;

/**
 * The key of orders transmitted from a page: each order made for them is added to that page, so it
 * shows where the user asked for it.
 */
public class OrderProcessor extends TransmitKey {
    private final OrderData page;

    public OrderProcessor(OrderData page) {
        this.page = page;
    }

    public OrderData getPage() {
        return page;
    }

    @Override
    public void onOrderResult(Order order, MenuActionHandler handler) {
        // Without a page the order is left where the order service puts it.
        if (page != null) {
            page.addOrder(order.getInstrument(), order);
        }
    }
}
