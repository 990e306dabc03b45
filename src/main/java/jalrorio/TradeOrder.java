package jalrorio;

import jclient.Order;

/**
 * An order created from an order entry, with the text the entry shows for it.
 */
public class TradeOrder {
    private final Order order;
    private final String description;

    public TradeOrder(Order order, String description) {
        this.order = order;
        this.description = description;
    }

    public Order getOrder() {
        return order;
    }

    public String getDescription() {
        return description;
    }

    public String toString() {
        return description;
    }
}
