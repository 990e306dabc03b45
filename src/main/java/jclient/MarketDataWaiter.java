/*
 * A background thread that subscribes a list of instruments to market data and polls every half
 * second. It stops when each one has market data or both bid and ask, or when its poll budget runs
 * out. It then posts a task to the Swing event thread, whose callback can release the listeners
 * through subscribeAll.
 */
package jclient;

import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import jutils.LogUtil;

public class MarketDataWaiter extends Thread
    implements Updatable
{

    public static final long POLL_INTERVAL_MS = 500L;
    /**
     * The timeout divided by 500 and truncated: 4000 ms gives 8 polls, and under 500 ms gives 0,
     * so the callback is posted at once.
     */
    private final int maxPolls;
    private final List orders;
    private final MarketDataCallback callback;

    public MarketDataWaiter(List list, long timeoutMs, MarketDataCallback dataCallback)
    {
        orders = list;
        maxPolls = (int)(timeoutMs / 500L);
        callback = dataCallback;
    }

    @Override
    public void run()
    {
        Iterator iterator = orders.iterator();
        while(iterator.hasNext())
        {
            Instrument2 order = (Instrument2)iterator.next();
            // Registering as a listener is what subscribes each instrument; the flush pushes the
            // requests out before polling starts.
            order.addListener(this, 6);
        }
        AppContext.getInstance().flush();
        try
        {
            for(int i = 0; i < maxPolls && (AppContext.guard || !allDataReady()); i++)
            {
                LogUtil.log("Trying to get market data for given ECs");
                sleep(500L);
                if(AppContext.guard)
                    break;
            }

        }
        catch(InterruptedException interruptedexception)
        {
            LogUtil.logException(interruptedexception);
        }
        // Runs even after a timeout or interruption, so the callback always fires, possibly with
        // data still missing.
        SwingUtilities.invokeLater(new MarketDataReadyTask(this));
    }

    private boolean allDataReady()
    {
        // An empty list counts as ready.
        for(Iterator iterator = orders.iterator(); iterator.hasNext();)
        {
            Instrument2 order = (Instrument2)iterator.next();
            if(!order.getPriceMath().hasMarketData() && !order.getPriceMath().hasBidAndAsk())
                return false;
        }
        return true;
    }

    /**
     * Left empty: the waiter polls for readiness, and listening only serves to keep the data
     * subscribed.
     */
    public void update2(ObserverRegistry observerregistry)
    {
    }

    /**
     * Removes this waiter as listener from each instrument and flushes, ending the subscriptions
     * that run started.
     */
    public void subscribeAll()
    {
        Iterator iterator = orders.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Instrument2 order = (Instrument2)iterator.next();
            order.removeListener(this);
        } while(!AppContext.guard);
        AppContext.getInstance().flush();
    }

    /**
     * Runs the task on the event thread once the instruments have market data (one that no page
     * shows is subscribed for it), or the wait ran out; then lets their subscription go.
     */
    public static void whenPriced(List instruments, final Runnable task)
    {
        // A one-slot array, because the callback must reach a waiter that does not exist until the
        // constructor returns.
        final MarketDataWaiter[] waiter = new MarketDataWaiter[1];
        waiter[0] = new MarketDataWaiter(instruments, MarketDataSubscription.LONG_TIMEOUT_MS, new MarketDataCallback() {
            public void invoke() {
                task.run();
                waiter[0].subscribeAll();
            }
        });
        waiter[0].start();
    }

    static MarketDataCallback getCallback(MarketDataWaiter waiter)
    {
        return waiter.callback;
    }
}
