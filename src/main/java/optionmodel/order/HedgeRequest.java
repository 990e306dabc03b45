/*
 * An immutable bundle describing one hedge order: its underlying, the order, limit price, quantity
 * and tag. Every field is set once in the constructor and exposed through getters only.
 */
package optionmodel.order;

import jclient.Order;

public class HedgeRequest {
    public HedgeUnderlying getUnderlying() {
        return underlying;
    }

    public Order getOrder() {
        return order;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTag() {
        return tag;
    }

    private final HedgeUnderlying underlying;
    private final Order order;
    private final double limitPrice;
    private final int quantity;
    private final String tag;

    public HedgeRequest(HedgeUnderlying underlying,
                        Order order, double limitPrice, int quantity,
                        String tag) {
        this.order = order;
        this.underlying = underlying;
        this.limitPrice = limitPrice;
        this.quantity = quantity;
        this.tag = tag;
    }
}
