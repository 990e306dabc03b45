package trader.order.entry.scale;

/**
 * The prices between which the levels of a scale order lie.
 */
public class PriceRange {
    private final double low;
    private final double high;

    /** The bounds may be given in either order. */
    public PriceRange(double first, double second) {
        this.low = Math.min(first, second);
        this.high = Math.max(first, second);
    }

    public double getLow() {
        return low;
    }

    public double getHigh() {
        return high;
    }

    public String toString() {
        return low + " - " + high;
    }
}
