package trader.common.quote;

/**
 * The view of a quote panel: the grid of quotes, or the lookup fields of one contract.
 */
public enum QuotePanel$Mode
{
    NORMAL, EXTENDED
}
