package trader.common.data;

/**
 * A combination offered for an underlying: the combination's symbol and its exchange.
 */
public class ComboEntry extends Security
{
    public ComboEntry(String symbol, String exchange)
    {
        super(symbol, exchange);
    }
}
