package jalrorio;

/**
 * Registry key of a combination: stock, exchange and currency. Equal parts make equal keys.
 */
public class ComboKey {
    private final String stock;
    private final String exchange;
    private final String currency;

    public ComboKey(String stock, String exchange, String currency) {
        this.stock = stock;
        this.exchange = exchange;
        this.currency = currency;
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
        return same(stock, other.stock) && same(exchange, other.exchange) && same(currency, other.currency);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public int hashCode() {
        int h = stock == null ? 0 : stock.hashCode();
        h = 31 * h + (exchange == null ? 0 : exchange.hashCode());
        return 31 * h + (currency == null ? 0 : currency.hashCode());
    }

    public String toString() {
        return stock + "/" + exchange + "/" + currency;
    }
}
