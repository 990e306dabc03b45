/*
 * Delayed-task callback that, when the scheduled task fires, refreshes the index data of the
 * basket trader held by the owning load check.
 */
package tordenex;

import jutils.DelayedTask;
import jutils.TaskCallback;

class BasketRefreshListener          implements TaskCallback
{

    public void run(DelayedTask delayedTask)
    {
        AbstractBasketTrader.refreshIndex(task.basket);
    }

    final LoadCheckTask task;

    BasketRefreshListener(LoadCheckTask loadCheckTask)
    {
        task = loadCheckTask;
    }
}
