package trader.common.activity;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import belvalio.IContentProvider;

import trader.common.log.ActivityLog;
import trader.common.order.OrderList;

/**
 * The activity of a trading window: the list of the orders it made and the log of their activity,
 * and the views that show both with the executions their filters pick. The order list follows the
 * session's orders between start and stop; the executions logs end with stop.
 */
public class ActivityManager
{
    private final ActivitySources sources;

    private final OrderList orderList;

    private final ActivityLog log = new ActivityLog();

    private final List views = new ArrayList();

    private final List executionLogs = new ArrayList();

    public ActivityManager(ActivitySources sources)
    {
        this.sources = sources;
        this.orderList = new OrderList(sources);
    }

    public OrderList getOrderList()
    {
        return orderList;
    }

    public ActivityLog getLog()
    {
        return log;
    }

    /**
     * A view of the order list, the log and the executions the filters pick; the provider keeps
     * its settings.
     */
    public ActivityView createView(IContentProvider provider, ActivityFilters filters)
    {
        trader.common.activity.ActivityLog executions = new trader.common.activity.ActivityLog(filters);
        executionLogs.add(executions);
        ActivityView view = new ActivityView(provider, log, orderList.getScrollPane(), executions);
        views.add(view);
        return view;
    }

    public void start()
    {
        orderList.activate();
    }

    public void stop()
    {
        orderList.dispose();
        for (Iterator i = executionLogs.iterator(); i.hasNext();) {
            ((trader.common.activity.ActivityLog) i.next()).dispose();
        }
    }

    /** Lets go of the orders that are done, so the list shows the working ones. */
    public void reset()
    {
        sources.getOrders().removeDone();
        orderList.refresh();
    }

    public void setFont(Font font)
    {
        orderList.getTable().setFont(font);
        for (Iterator i = views.iterator(); i.hasNext();) {
            ((ActivityView) i.next()).getTable().setFont(font);
        }
    }

    public void setCompact(boolean compact)
    {
        for (Iterator i = views.iterator(); i.hasNext();) {
            ((ActivityView) i.next()).getTable().setCompact(compact);
        }
    }
}
