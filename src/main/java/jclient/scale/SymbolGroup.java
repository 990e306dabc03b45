/*
 * Sums the orders of one underlying symbol and side: filled and total quantities, lowest and
 * highest price, range and fill percentage. The label joins the side text, Tags.SUMMARY and the
 * symbol in brackets. Bid and ask are MAX_VALUE, which the model shows as blank. Equality and
 * hashing use the symbol key with case, while ordering ignores case.
 */
package jclient.scale;

import trader.common.tag.Tags;

/**
 * Sum-up for all orders for given ticker.
 */
public class SymbolGroup implements RowStats, Comparable {

    private final String key;
    private final String label;

    String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int getFilledQty() {
        return filledQty;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getRange() {
        return maxPrice - minPrice;
    }

    public int getTotalQty() {
        return totalQty;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getBestBid() {
        return Double.MAX_VALUE;
    }

    public double getBestAsk() {
        return Double.MAX_VALUE;
    }

    private int filledQty;
    private int totalQty;
    private double minPrice;
    private double maxPrice;

    SymbolGroup(String side, String symbol) {
        this.key = symbol;
        this.label = side + Tags.SUMMARY + " (" + symbol + ")";
    }

    /** Each row is one order: the first sets the lowest and highest price, later ones widen them. */
    void accumulate(RowEntry row) {
        // A row added while totalQty is still zero replaces the bounds instead of widening them.
        // For example, bounds 10–12 and 9–11 combine to 9–12, a range of 3.
        boolean first = totalQty == 0;
        filledQty += row.getFilledQty();
        totalQty += row.getTotalQty();
        minPrice = first ? row.getMinPrice() : Math.min(minPrice, row.getMinPrice());
        maxPrice = first ? row.getMaxPrice() : Math.max(maxPrice, row.getMaxPrice());
    }

    public double getFillPercent() {
        if (totalQty == 0) {
            return 0;
        }
        // Zero total gives 0, which avoids dividing by zero; for example, 30 filled of 120 gives
        // 25.0.
        return 100.0 * filledQty / totalQty;
    }

    @Override
    public boolean equals(Object obj) {
        boolean debug = ScaleOrderTable.activeFlag != 0;
        if (!debug) {
            if (!(obj instanceof SymbolGroup)) {
                return false;
            }
        }
        SymbolGroup other = (SymbolGroup) obj;
        return key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public int compareByKey(SymbolGroup other) {
        // This ignores case while equals does not, so "abc" and "ABC" compare as 0 yet are not
        // equal.
        return key.compareToIgnoreCase(other.key);
    }

    @Override
    public int compareTo(Object t) {
        // Comparing with anything other than a SymbolGroup throws ClassCastException.
        return compareByKey((SymbolGroup) t);
    }
}
