package trader.order;

import jclient.Order;

/**
 * Goes with the orders that a hotkey transmits: it is told of each order the order service makes
 * for them, before the order is placed. The default key leaves the orders as the service makes
 * them; a key made for a page shows them there.
 */
public class TransmitKey implements ChartTraderHotkey {
    public static final TransmitKey DEFAULT = new TransmitKey();

    protected TransmitKey() {
    }

    public void onOrderResult(Order order, MenuActionHandler handler) {
    }
}
