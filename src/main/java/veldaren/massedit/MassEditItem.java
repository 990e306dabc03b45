package veldaren.massedit;

import jclient.Order;
import jclient.PriceMath;

import syvivio.OrderTypes;

/**
 * One order of a mass edit, with the values that the edit works out for it. The values are put
 * on the order only by apply, so an edit that is given up leaves the order as it was. Prices
 * that are not set stay Double.MAX_VALUE and leave the order's price alone.
 */
public class MassEditItem {
    private Order order;
    private OrderTypes orderType;
    private double limitPrice = PriceMath.NO_PRICE;
    private double stopPrice = PriceMath.NO_PRICE;
    private double trailingAmount = Double.MAX_VALUE;
    private double offsetAmount = Double.MAX_VALUE;
    private char tif;
    private String error;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /** The order type the order gets; null keeps its type. */
    public OrderTypes getOrderType() {
        return orderType;
    }

    void setOrderType(OrderTypes orderType) {
        this.orderType = orderType;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    void setTrailingAmount(double trailingAmount) {
        this.trailingAmount = trailingAmount;
    }

    void setOffsetAmount(double offsetAmount) {
        this.offsetAmount = offsetAmount;
    }

    /** The time in force the order gets (FIX code); 0 keeps its own. */
    void setTif(char tif) {
        this.tif = tif;
    }

    /** Why the edit cannot be made on this order; null while it can. */
    public String getError() {
        return error;
    }

    void setError(String error) {
        this.error = error;
    }

    public boolean isValid() {
        return error == null;
    }

    /** Puts the worked out values on the order. */
    void apply() {
        if (orderType != null) {
            order.setOrderType(orderType);
        }
        if (PriceMath.isPriceSet(limitPrice)) {
            order.setLimitPrice(limitPrice);
        }
        if (PriceMath.isPriceSet(stopPrice)) {
            order.setStopPrice(stopPrice);
        }
        if (trailingAmount != Double.MAX_VALUE) {
            order.setTrailingAmount(trailingAmount);
        }
        if (offsetAmount != Double.MAX_VALUE) {
            order.setOffsetAmount(offsetAmount);
        }
        if (tif != 0) {
            order.setTif(tif);
        }
    }
}
