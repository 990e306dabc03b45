package cybezo.data;

/**
 * Resets the chart. Queued by ChartHistoryData, so the work runs after the call returns.
 */
class ResetTask
implements Runnable
{
    private final ChartHistoryData owner;

    ResetTask(ChartHistoryData owner)
    {
        this.owner = owner;
    }

    public void run()
    {
        ChartHistoryData.chartOf(owner).reset();
    }
}
