package cybezo.data;

/**
 * Refreshes the chart from its data. Queued by ChartHistoryData, so the work runs after the call returns.
 */
class RefreshTask
implements Runnable
{
    private final ChartHistoryData owner;

    RefreshTask(ChartHistoryData owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        ChartHistoryData.chartOf(owner).refresh();
    }
}
