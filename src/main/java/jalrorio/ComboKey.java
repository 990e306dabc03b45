package jalrorio;

/**
 * Registry key of a combination: stock, exchange and currency, and the legs where chosen. Equal
 * parts make equal keys.
 */
public class ComboKey {
    private final String stock;
    private final String exchange;
    private final String currency;
    private final Object legs;

    public ComboKey(String stock, String exchange, String currency) {
        this(stock, exchange, currency, null);
    }

    /** The key of the combination of the legs chosen (none where null). */
    public ComboKey(String stock, String exchange, String currency, Object legs) {
        this.stock = stock;
        this.exchange = exchange;
        this.currency = currency;
        this.legs = legs;
    }

    public String getStock() {
        return stock;
    }

    public String getExchange() {
        return exchange;
    }

    public String getCurrency() {
        return currency;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ComboKey)) {
            return false;
        }
        ComboKey other = (ComboKey) obj;
        return same(stock, other.stock) && same(exchange, other.exchange) && same(currency, other.currency)
                && same(legs, other.legs);
    }

    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        int h = stock == null ? 0 : stock.hashCode();
        h = 31 * h + (exchange == null ? 0 : exchange.hashCode());
        h = 31 * h + (currency == null ? 0 : currency.hashCode());
        return 31 * h + (legs == null ? 0 : legs.hashCode());
    }

    public String toString() {
        return stock + "/" + exchange + "/" + currency;
    }
}
