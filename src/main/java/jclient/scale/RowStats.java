package jclient.scale;

/**
 * Figures of one row of the scale position table: a single scale order or the summary of an
 * underlying. A price of Double.MAX_VALUE means none and shows as empty text.
 */
public interface RowStats {
    public String getLabel();

    public int getFilledQty();

    public int getTotalQty();

    public double getMinPrice();

    public double getMaxPrice();

    public double getRange();

    public double getFillPercent();

    public double getBestBid();

    public double getBestAsk();
}
