package jclient.scale;

import jclient.Instrument2;
import jclient.Order;

/**
 * Position of one scale order on one side: filled and total quantity, the lowest and highest
 * price its levels went through, and its current price as bid (buy) or ask (sell).
 */
public class RowEntry implements RowStats, Comparable {
    private final int orderId;
    private final boolean buy;
    private String label;
    private Instrument2 instrument;
    private int filledQty;
    private int totalQty;
    private double minPrice = Double.MAX_VALUE;
    private double maxPrice = Double.MAX_VALUE;
    private double currentPrice = Double.MAX_VALUE;

    public RowEntry(int orderId, String label, Instrument2 instrument, boolean buy) {
        this.orderId = orderId;
        this.label = label;
        this.instrument = instrument;
        this.buy = buy;
    }

    /**
     * Takes the order's quantities and current price. Returns whether anything changed.
     */
    public boolean update(Order order) {
        int filled = order.getFilled();
        int total = order.getTotalQuantity();
        double price = order.getLimitPrice();
        boolean changed = filled != filledQty || total != totalQty || price != currentPrice;
        filledQty = filled;
        totalQty = total;
        currentPrice = price;
        if (minPrice == Double.MAX_VALUE || price < minPrice)
            minPrice = price;
        if (maxPrice == Double.MAX_VALUE || price > maxPrice)
            maxPrice = price;
        return changed;
    }

    public int getOrderId() {
        return orderId;
    }

    public boolean isBuy() {
        return buy;
    }

    public Instrument2 getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument2 instrument) {
        this.instrument = instrument;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getFilledQty() {
        return filledQty;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    /**
     * Without a price yet there is no range either.
     */
    public double getRange() {
        if (minPrice == Double.MAX_VALUE)
            return Double.MAX_VALUE;
        return maxPrice - minPrice;
    }

    /**
     * A zero total returns 0; 30 filled of 120 gives 25.0.
     */
    public double getFillPercent() {
        if (totalQty == 0)
            return 0;
        return 100.0 * filledQty / totalQty;
    }

    public double getBestBid() {
        return buy ? currentPrice : Double.MAX_VALUE;
    }

    public double getBestAsk() {
        return buy ? Double.MAX_VALUE : currentPrice;
    }

    /**
     * By order id, buys before sells of the same order.
     */
    public int compareTo(Object o) {
        RowEntry other = (RowEntry) o;
        if (orderId != other.orderId)
            return orderId < other.orderId ? -1 : 1;
        if (buy == other.buy)
            return 0;
        return buy ? -1 : 1;
    }
}
