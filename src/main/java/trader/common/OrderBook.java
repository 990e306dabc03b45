package trader.common;

/**
 * The order state of a market depth window: its orders carry the depth window's source label.
 */
public class OrderBook extends OrderState
{
    public OrderBook(String sourceLabel)
    {
        super(sourceLabel);
    }
}
