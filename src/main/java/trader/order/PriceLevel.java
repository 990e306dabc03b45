/*
 * One price row holding a bid and an ask SizeRange at that price, with prices and sizes formatted
 * through MarketRules. A size of Integer.MAX_VALUE means unset and formats as null. Levels sort
 * with higher prices first, and equals is defined through compareTo, so books, flags and selection
 * play no part in equality. The two-argument constructor builds a selected but inactive level with
 * both books empty. The five-argument constructor builds an active level with one side's book
 * supplied and selected left false.
 */
package trader.order;

import jmarketrules.MarketRules;

class PriceLevel implements Comparable {
    private final MarketRules rule;
    private final double price;
    private final boolean reversed;
    private final boolean active;
    private boolean selected;
    private SizeRange bid;
    private SizeRange ask;

    public double getPrice() {
        return this.price;
    }

    public boolean getSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getActive() {
        return this.active;
    }

    public boolean getReversed() {
        return this.reversed;
    }

    public String formatPrice() {
        return this.rule.formatPrice(this.price);
    }

    public String formatBidMax() {
        return this.formatValue(SizeRange.maxOf(this.bid));
    }

    public String formatBidMin() {
        return this.formatValue(SizeRange.minOf(this.bid));
    }

    public String formatAskMax() {
        return this.formatValue(SizeRange.maxOf(this.ask));
    }

    public String formatAskMin() {
        return this.formatValue(SizeRange.minOf(this.ask));
    }

    /**
     * A side counts as present when its max is positive and not the Integer.MAX_VALUE unset
     * marker.
     */
    public boolean hasBid() {
        return this.bid.hasMax();
    }

    public boolean hasAsk() {
        return this.ask.hasMax();
    }

    /**
     * Integer.MAX_VALUE is the unset value from SizeRange's no-argument constructor; it yields
     * null instead of a formatted size.
     */
    private String formatValue(int value) {
        return value != Integer.MAX_VALUE ? this.rule.formatSize(value) : null;
    }

    /**
     * True when either side's flag is set; the ask flag is checked first, and the bid flag is read
     * when the ask flag is clear.
     */
    public boolean hasFlag() {
        boolean flag = this.ask.getFlag();
        boolean result = flag;
        if (OrderManager.guard == 0) {
            if (!flag) {
                flag = this.bid.getFlag();
                if (OrderManager.guard != 0) {
                    return flag;
                }

                result = flag;
                if (!flag) {
                    return false;
                }
            }

            result = true;
        }

        return result;
    }

    public boolean isFlaggedOn(boolean askSide) {
        boolean result = askSide;
        if (OrderManager.guard == 0) {
            result = askSide ? this.ask.getFlag() : this.bid.getFlag();
        }

        return result;
    }

    /**
     * Ordering is descending by price. For example, a level at 101.5 compared with one at 100
     * gives -1 and sorts ahead, the reverse gives 1, and equal prices give 0. A null or a
     * different class also gives -1.
     */
    public int compareTo(Object other) {
        if (OrderManager.guard != 0 || other != null) {
            if (OrderManager.guard != 0 || other.getClass() == this.getClass()) {
                PriceLevel level = (PriceLevel) other;
                // higher prices sort first
                int order = this.price < level.price ? -1 : (this.price == level.price ? 0 : 1);
                if (OrderManager.guard == 0 && order < 0) {
                    return 1;
                }

                if (OrderManager.guard == 0) {
                    order = this.price > level.price ? 1 : (this.price == level.price ? 0 : -1);
                    if (order > 0) {
                        return -1;
                    }

                    order = 0;
                }

                return order;
            }
        }

        return -1;
    }

    /**
     * Equality follows compareTo returning 0, so it depends on price alone.
     */
    @Override
    public boolean equals(Object other) {
        int result = this.compareTo(other);
        if (OrderManager.guard == 0) {
            result = result == 0 ? 1 : 0;
        }

        return (result & 1) != 0;
    }

    /**
     * Static accessors exposing a level's books and price to other classes in the package.
     */
    static SizeRange askBookOf(PriceLevel level) {
        return level.ask;
    }

    static double priceOf(PriceLevel level) {
        return level.price;
    }

    static SizeRange bidBookOf(PriceLevel level) {
        return level.bid;
    }

    PriceLevel(MarketRules rule, double price) {
        this.price = price;
        this.rule = rule;
        // Starts selected but inactive, with both books empty (min and max at Integer.MAX_VALUE).
        this.selected = true;
        this.active = false;
        this.reversed = false;
        this.bid = new SizeRange();
        this.ask = new SizeRange();
    }

    PriceLevel(MarketRules rule, double price, SizeRange book, boolean isBid, boolean reversed) {
        this.rule = rule;
        this.price = price;
        this.reversed = reversed;
        // The supplied book fills the side named by isBid; the other side gets an empty SizeRange.
        this.bid = isBid ? book : new SizeRange();
        this.ask = isBid ? new SizeRange() : book;
        this.active = true;
    }

    /**
     * Replaces just the side named by isBid and leaves the other book as it was.
     */
    public void setBook(SizeRange book, boolean isBid) {
        if (isBid) {
            this.bid = book;
            if (OrderManager.guard == 0) {
                return;
            }
        }

        this.ask = book;
    }
}
