/*
 * Holds a price and its currency as a value with final fields, where Double.MAX_VALUE means no
 * price.
 */
package talrenex;

import jutils.AdjustmentSettings;

/**
 * A price together with its currency. EMPTY has no price (Double.MAX_VALUE).
 */
public final class PriceValue
{
    public static final PriceValue EMPTY = new PriceValue(Double.MAX_VALUE, "");

    private final double value;

    private final String currency;

    public PriceValue(final double value, final String currency) {
        this.value = value;
        // A null currency is stored as "", so hashCode and toString can call methods on it without
        // a null check.
        this.currency = currency != null ? currency : "";
    }

    public double getValue() {
        return this.value;
    }

    public String getCurrency() {
        return this.currency;
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof PriceValue && Double.compare(this.value, ((PriceValue) o).value) == 0
            && AdjustmentSettings.sameText(this.currency, ((PriceValue) o).currency);
    }

    @Override
    public int hashCode() {
        return (int) Double.doubleToLongBits(this.value) + this.currency.hashCode();
    }

    @Override
    public String toString() {
        // EMPTY prints as "NA " (NA, a space, then its empty currency), while 1.5 in USD prints as
        // "1.5 USD".
        return (this.value == Double.MAX_VALUE ? "NA" : String.valueOf(this.value)) + " " + this.currency;
    }
}
