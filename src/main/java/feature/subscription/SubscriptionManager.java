package feature.subscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.UpdateContext;

import belvalio.WindowGroup;

import lannovio.BookWindow;

/**
 * Keeps the market-depth subscriptions of the book windows: the windows registered with each
 * feed, and the contract whose depth each window is subscribed to under an id.
 */
public final class SubscriptionManager {

    /** The subscription id that means "not subscribed". */
    public static final Integer NOT_SUBSCRIBED = null;

    private static final Map<UpdateContext, List<BookWindow>> s_windows = new HashMap<UpdateContext, List<BookWindow>>();

    private static final Map<BookWindow, Subscription> s_subscriptions = new HashMap<BookWindow, Subscription>();

    private static int s_nextId = 1;

    private SubscriptionManager() {
    }

    /** Registers the window with the feed. */
    public static synchronized void register(UpdateContext feed, BookWindow window) {
        List<BookWindow> windows = s_windows.get(feed);
        if (windows == null) {
            windows = new ArrayList<BookWindow>();
            s_windows.put(feed, windows);
        }
        if (!windows.contains(window)) {
            windows.add(window);
        }
    }

    /** Unregisters the window from the feed and ends its depth subscription. */
    public static synchronized void unregister(UpdateContext feed, BookWindow window) {
        List<BookWindow> windows = s_windows.get(feed);
        if (windows != null) {
            windows.remove(window);
            if (windows.isEmpty()) {
                s_windows.remove(feed);
            }
        }
        unsubscribe(window);
    }

    /**
     * Subscribes the window, registered with the feed, to the depth of the contract in place of
     * the contract it had.
     *
     * @return the id of the new subscription; {@link #NOT_SUBSCRIBED} when the session cannot subscribe depth yet
     */
    public static synchronized Integer subscribe(UpdateContext feed, Instrument2 contract, BookWindow window, WindowGroup group) {
        AppContext context = AppContext.getInstance();
        if (context == null || !context.canSubscribeDepth()) {
            return NOT_SUBSCRIBED;
        }
        register(feed, window);
        unsubscribe(window);
        context.addDepthSubscription(contract.getConId(), contract.getExchange());
        Subscription subscription = new Subscription(s_nextId++, contract.getConId(), contract.getExchange());
        s_subscriptions.put(window, subscription);
        return subscription.m_id;
    }

    private static void unsubscribe(BookWindow window) {
        Subscription subscription = s_subscriptions.remove(window);
        AppContext context = AppContext.getInstance();
        if (subscription != null && context != null) {
            context.removeDepthSubscription(subscription.m_conId, subscription.m_exchange);
        }
    }

    /** The contract a window is subscribed to, under its id. */
    private static final class Subscription {
        private final Integer m_id;
        private final int m_conId;
        private final String m_exchange;

        Subscription(int id, int conId, String exchange) {
            m_id = Integer.valueOf(id);
            m_conId = conId;
            m_exchange = exchange;
        }
    }
}
