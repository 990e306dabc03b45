package jmarketrules;

/**
 * One row of a price increment table: from the low price up, prices move in steps of
 * numerator / denominator (for example 1/100, 5/100 or 1/64).
 */
public class PriceIncrement {
    private final PriceValue low;
    private final int numerator;
    private final int denominator;

    public PriceIncrement(PriceValue low, int numerator, int denominator) {
        this.low = low;
        this.numerator = numerator;
        this.denominator = denominator;
    }

    /** The lowest price of the row; null means from zero. */
    public PriceValue getLow() {
        return low;
    }

    public double getLowPrice() {
        return low == null ? 0 : low.toDouble();
    }

    /** The step of the row; 0 when the row names none. */
    public double getIncrement() {
        return denominator <= 0 ? 0 : (double) numerator / denominator;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }

    public String toString() {
        return ">=" + low + ": " + numerator + "/" + denominator;
    }
}
