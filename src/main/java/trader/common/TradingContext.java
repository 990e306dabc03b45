package trader.common;

/**
 * The trading side of a chart: what its quote panel's order selection is made in
 * (ChartQuotePanel). No caller asks anything of it yet.
 */
public interface TradingContext
{
}
