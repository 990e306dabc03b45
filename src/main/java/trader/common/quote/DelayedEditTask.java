package trader.common.quote;

/**
 * Fills the quote editor's list when the editor has opened.
 */
class DelayedEditTask implements Runnable
{
    private final QuoteTable table;

    DelayedEditTask(QuoteTable table)
    {
        this.table = table;
    }

    @Override
    public void run()
    {
        table.updateElements();
    }
}
