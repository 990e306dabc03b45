package feature.oats.data;

/**
 * Runs on the UI thread for reports that are not routed: each is redrawn wherever it is shown.
 */
class RedrawReportsTask implements Runnable
{
    final MatchedReport[] reports;

    RedrawReportsTask(MatchedReport[] reports)
        { this.reports = reports; }

    public void run()
    {
        for (int i = 0; i < reports.length; ++i)
            reports[i].getReport().update();
    }
}
