package jclient;

/**
 * A delta or an underlying price entered for a delta-neutral order, as the order's
 * Order.DeltaNeutralInfo takes it over.
 */
public class DeltaNeutralValue {

    private final boolean delta;
    private final double value;

    private DeltaNeutralValue(boolean delta, double value) {
        this.delta = delta;
        this.value = value;
    }

    /** The delta of the hedge: hedge units per unit of the other legs. */
    public static DeltaNeutralValue delta(double delta) {
        return new DeltaNeutralValue(true, delta);
    }

    /** The price of the underlying the hedge is taken at. */
    public static DeltaNeutralValue price(double price) {
        return new DeltaNeutralValue(false, price);
    }

    public boolean isDelta() { return delta; }
    public double getValue() { return value; }
}
