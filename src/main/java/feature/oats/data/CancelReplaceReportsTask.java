package feature.oats.data;

import jclient.Order;

/**
 * Runs on the UI thread when a reported order is canceled: each of its reports gets a
 * cancel/replace entry under the user it was matched for, and is sent again.
 */
class CancelReplaceReportsTask implements Runnable
{
    final MatchedReport[] reports;
    final Order order;

    CancelReplaceReportsTask(MatchedReport[] reports, Order order)
    {
        this.reports = reports;
        this.order = order;
    }

    public void run()
    {
        for (int i = 0; i < reports.length; ++i)
            OatsManager.cancelAndReplaceReport(reports[i].getReport(), order, reports[i].getMatchResult().getUserId());
    }
}
