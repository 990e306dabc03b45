package cybezo.data;

/**
 * Reloads the chart's data. Queued by ChartHistoryData, so the work runs after the call returns.
 */
class ReloadTask
implements Runnable
{
    private final ChartHistoryData owner;

    ReloadTask(ChartHistoryData owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        ChartHistoryData.chartOf(owner).reload();
    }
}
