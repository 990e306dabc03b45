package feature.oats.data;

import jclient.Order;

/**
 * Runs on the UI thread when a reported order is canceled: its reports get their cancel entry
 * and are sent again.
 */
class CancelReportsTask implements Runnable
{
    final Order order;

    CancelReportsTask(Order order)
        { this.order = order; }

    public void run()
        { OatsManager.cancelReportsFor(OatsManager.getInstance(), order); }
}
