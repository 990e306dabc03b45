package jmarketrules;

/**
 * One row of a display table: from the low price up, prices are shown in steps of the increment
 * (0.01 shows two decimals, 0.0001 four).
 */
public class DisplayIncrement {
    private final PriceValue low;
    private final PriceValue increment;

    public DisplayIncrement(PriceValue low, PriceValue increment) {
        this.low = low;
        this.increment = increment;
    }

    public double getLowPrice() {
        return low == null ? 0 : low.toDouble();
    }

    public PriceValue getIncrement() {
        return increment;
    }

    /** Decimals that the increment needs. */
    public int getDecimals() {
        return increment == null ? 2 : increment.getDecimals();
    }
}
