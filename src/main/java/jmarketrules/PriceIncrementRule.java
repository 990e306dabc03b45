package jmarketrules;

/**
 * The price steps allowed by price range, and how a price between steps is rounded: algorithm
 * {@link #NEAREST} to the nearest step, {@link #DOWN} and {@link #UP} towards lower or higher
 * prices.
 */
public class PriceIncrementRule {
    public static final int NEAREST = 0;
    public static final int DOWN = 1;
    public static final int UP = 2;

    private final int algorithm;
    private final PriceIncrement[] table;

    public PriceIncrementRule(int algorithm, PriceIncrement[] table) {
        this.algorithm = algorithm;
        this.table = table == null ? new PriceIncrement[0] : table;
    }

    /** A rule of one step for every price. */
    public PriceIncrementRule(double increment) {
        this(NEAREST, new PriceIncrement[] { fixed(increment) });
    }

    private static PriceIncrement fixed(double increment) {
        // the step as a fraction over a power of ten
        int denominator = 1;
        while (denominator < 100000000 && Math.abs(increment * denominator - Math.rint(increment * denominator)) > 1e-9) {
            denominator *= 10;
        }
        return new PriceIncrement(null, (int) Math.rint(increment * denominator), denominator);
    }

    public int getAlgorithm() {
        return algorithm;
    }

    /** The step at the price: that of the last row whose low the price reaches. */
    public double getIncrement(double price) {
        double increment = table.length > 0 ? table[0].getIncrement() : 0;
        double abs = Math.abs(price);
        for (int i = 0; i < table.length; i++) {
            if (abs >= table[i].getLowPrice() - 1e-12 && table[i].getIncrement() > 0) {
                increment = table[i].getIncrement();
            }
        }
        return increment;
    }

    /** The smallest step of the table; 0 when it has none. */
    public double getMinTick() {
        double min = 0;
        for (int i = 0; i < table.length; i++) {
            double inc = table[i].getIncrement();
            if (inc > 0 && (min == 0 || inc < min)) {
                min = inc;
            }
        }
        return min;
    }

    public double getIncrement() {
        return getMinTick();
    }

    /** The price on a step, rounded by the rule's algorithm. */
    public double round(double price) {
        return round(price, algorithm);
    }

    public double round(double price, int how) {
        double inc = getIncrement(price);
        if (inc <= 0 || Double.isNaN(price) || Double.isInfinite(price) || price == Double.MAX_VALUE) {
            return price;
        }
        double steps = price / inc;
        double n;
        if (how == DOWN) {
            n = Math.floor(steps + 1e-9);
        } else if (how == UP) {
            n = Math.ceil(steps - 1e-9);
        } else {
            n = Math.rint(steps);
        }
        return clean(n * inc);
    }

    /** The next price on a step above (up) or below the price. */
    public double step(double price, boolean up) {
        double onStep = round(price, up ? DOWN : UP);
        if (up) {
            return clean(onStep + getIncrement(onStep + 1e-9));
        }
        return clean(onStep - getIncrement(Math.max(0, onStep - getIncrement(onStep) / 2)));
    }

    /** True when the price lies on a step. */
    public boolean isOnStep(double price) {
        return Math.abs(round(price, NEAREST) - price) < 1e-9;
    }

    static double clean(double value) {
        return Math.rint(value * 1e8) / 1e8;
    }
}
