package trader.common.quote;

/**
 * The quotes a chart panel shows beside its quote table (ChartPanel.getQuoteModel). No caller asks
 * anything of it yet.
 */
public interface QuoteModel
{
}
