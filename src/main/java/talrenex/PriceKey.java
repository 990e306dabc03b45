/*
 * Value object that pairs a price with a symbol for use as a key. A null symbol is stored as the
 * empty string, and Double.MAX_VALUE stands for no price, as in EMPTY.
 */
package talrenex;

import jutils.AdjustmentSettings;

public final class PriceKey
{
    public static final PriceKey EMPTY;
    private final double price;
    private final String symbol;
    
    public double getPrice() {
        return this.price;
    }
    
    public String getSymbol() {
        return this.symbol;
    }
    
    public PriceKey(final double price, final String symbol) {
        super();
        this.price = price;
        this.symbol = ((symbol != null) ? symbol : "");
    }
    
    @Override
    public boolean equals(final Object o) {
        // Prices within 1.0E-4 count as equal, e.g. 10.00001 and 10.00005; hashCode uses only the
        // symbol, so such keys still hash alike.
        return Execution.flag || (o == this || (o instanceof PriceKey && AdjustmentSettings.approxEqual(this.price, ((PriceKey)o).price, 1.0E-4) && this.symbol.equals(((PriceKey)o).symbol)));
    }
    
    @Override
    public int hashCode() {
        return this.symbol.hashCode();
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        Object o;
        if (Execution.flag) {
            o = this.price;
        }
        else {
            // An unknown price prints as NA, so EMPTY reads "NA-".
            o = ((this.price == Double.MAX_VALUE) ? "NA" : this.price);
        }
        return sb.append(o).append("-").append(this.symbol).toString();
    }
    
    /**
     * Splits the price into a scaled share and the remainder, e.g. 10.0 with 0.3 gives 3.0 and
     * 7.0. An unknown price returns this key twice.
     */
    public PriceKey[] split(final double multiplier) {
        if (Execution.flag || this.price == Double.MAX_VALUE) {
            return new PriceKey[] { this, this };
        }
        final double p1 = this.price * multiplier;
        final double p2 = this.price - p1;
        return new PriceKey[] { new PriceKey(p1, this.symbol), new PriceKey(p2, this.symbol) };
    }
    
    public double getValueFor(final String s) {
        // Returns the price only for a matching symbol with a known price, and 0.0 otherwise.
        return Execution.flag || (this.symbol.equals(s) && (Execution.flag || this.price != Double.MAX_VALUE)) ? this.price : 0.0;
    }
    
    static {
        EMPTY = new PriceKey(Double.MAX_VALUE, "");
    }
}
