package trader.common.data;

/**
 * A security named by its symbol and exchange, e.g. a combination offered in a menu.
 */
public class Security
{
    private final String symbol;

    private final String exchange;

    public Security(String symbol, String exchange)
    {
        this.symbol = symbol;
        this.exchange = exchange;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public String getExchange()
    {
        return exchange;
    }

    @Override
    public String toString()
    {
        return exchange == null ? symbol : symbol + "@" + exchange;
    }
}
