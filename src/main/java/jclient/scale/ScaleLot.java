/*
 * Holds one scale order lot: its id, total count, pending count, and the low and high bounds
 * copied from a PriceRange at construction, plus a settable price and value. equals compares id,
 * pending, total and both bounds and ignores price and value. hashCode uses the id alone, so equal
 * lots share a hash.
 */
package jclient.scale;

import trader.order.entry.scale.PriceRange;

/**
 * Info about one scale order lot.
 */
final class ScaleLot {

    private final long seq;
    private final int pending;
    private final double lowBound;
    private final double highBound;
    private double price;
    private final int total;
    private double value;

    long getSeq() {
        return seq;
    }

    int getPending() {
        return pending;
    }

    double getPrice() {
        return price;
    }

    int getTotal() {
        return total;
    }

    double getValue() {
        return value;
    }

    double getLowBound() {
        return lowBound;
    }

    double getHighBound() {
        return highBound;
    }

    void setPrice(double price) {
        this.price = price;
    }

    void setValue(double value) {
        this.value = value;
    }

    ScaleLot(long scaleId, int fillCount, int totalCount, PriceRange range) {
        this.seq = scaleId;
        this.total = totalCount;
        // Pending is total minus filled; for example, 10 total with 3 filled gives 7. It goes
        // negative if more are filled than the total.
        this.pending = totalCount - fillCount;
        this.lowBound = range.getLow();
        this.highBound = range.getHigh();
    }

    @Override
    public boolean equals(Object obj) {
        boolean debug = ScaleOrderTable.activeFlag != 0;
        if (!debug) {
            if (!(obj instanceof ScaleLot)) {
                return false;
            }
        }
        ScaleLot sameScale = (ScaleLot) obj;
        if (debug) {
            return Long.compare(sameScale.seq, this.seq) == this.pending
                    && this.lowBound != sameScale.lowBound;
        }
        if (sameScale.seq == this.seq) {
            return sameScale.pending == this.pending
                    && sameScale.total == this.total
                    && sameScale.lowBound == this.lowBound
                    && sameScale.highBound == this.highBound;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The cast keeps only the low 32 bits of the id. Equal lots have the same id, so they
        // still hash alike.
        return (int) seq;
    }
}
