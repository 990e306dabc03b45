package jmarketrules;

import java.math.BigDecimal;

/**
 * A price as the server sends it in rule tables: decimal text, kept exact.
 */
public class PriceValue implements Comparable {
    private final BigDecimal value;

    /** @throws NumberFormatException for text that is no decimal number */
    public PriceValue(String text) {
        this.value = new BigDecimal(text.trim());
    }

    public PriceValue(double value) {
        this.value = BigDecimal.valueOf(value);
    }

    public double toDouble() {
        return value.doubleValue();
    }

    public BigDecimal toBigDecimal() {
        return value;
    }

    /** Digits after the decimal point, without trailing zeros. */
    public int getDecimals() {
        return Math.max(0, value.stripTrailingZeros().scale());
    }

    public int compareTo(Object o) {
        return value.compareTo(((PriceValue) o).value);
    }

    public boolean equals(Object o) {
        return o instanceof PriceValue && compareTo(o) == 0;
    }

    public int hashCode() {
        return value.stripTrailingZeros().hashCode();
    }

    public String toString() {
        return value.toPlainString();
    }
}
