package jclient.page;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JPanel;

import jclient.AppContext;
import jclient.Order;

import talrenex.history.HistoryProvider;
import talrenex.history.OrderListener;

import jutils.AdjustmentSettings;

/**
 * Page about the completed events of orders. Its order listener collects the event types of the
 * orders the page accepts, and which of them are reported.
 */
public class EventPage extends JPanel
{
    /**
     * Runs history requests one after the other on a background thread, in the order submitted.
     */
    static class HistoryRequests
    {
        private final java.util.concurrent.ExecutorService executor =
            java.util.concurrent.Executors.newSingleThreadExecutor(new java.util.concurrent.ThreadFactory()
            {
                public Thread newThread(Runnable r)
                {
                    Thread t = new Thread(r, "HistoryRequests");
                    t.setDaemon(true);
                    return t;
                }
            });

        void submit(final Runnable request)
        {
            executor.execute(new Runnable()
            {
                public void run()
                {
                    try
                    {
                        request.run();
                    }
                    catch (RuntimeException ex)
                    {
                        AdjustmentSettings.logException(ex);
                    }
                }
            });
        }
    }

    private static final HistoryRequests requestQueue = new HistoryRequests();

    private final Set eventTypes = new LinkedHashSet();
    private final Set reportedTypes = new LinkedHashSet();
    private final String account;
    private final OrderListener orderListener = new CompletedEventHandler(this);

    /**
     * History the page shows; registered with the history manager for each completed event.
     */
    HistoryProvider historyView;

    /**
     * @param account account whose orders the page accepts, or null for every account
     */
    public EventPage(String account)
    {
        this.account = account;
    }

    public OrderListener getOrderListener()
    {
        return orderListener;
    }

    public boolean accepts(Order order)
    {
        return account == null || account.equals(order.getAccount());
    }

    static Set getEventTypes(EventPage page)
    {
        return page.eventTypes;
    }

    static Set getReportedTypes(EventPage page)
    {
        return page.reportedTypes;
    }

    static AppContext getApp()
    {
        return AppContext.getInstance();
    }

    static HistoryRequests getRequestQueue()
    {
        return requestQueue;
    }
}
