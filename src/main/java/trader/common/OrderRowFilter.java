package trader.common;

import trader.common.quote.QuoteTable;

/**
 * Picks the orders shown with the rows of a quote table; it is bound to the table it filters for.
 */
public interface OrderRowFilter extends RowFilter
{
    void setQuoteTable(QuoteTable table);
}
