package trader.common.quote;

/**
 * Refreshes the underlyings of the rows of a quote table after its layout changed.
 */
class RowRefreshTask implements Runnable
{
    private final QuoteTable table;

    RowRefreshTask(QuoteTable table)
    {
        this.table = table;
    }

    @Override
    public void run()
    {
        table.refreshRows();
    }
}
