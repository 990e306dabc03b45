package talrenex.history;

import jclient.Order;

/**
 * Follows the order history: its loading, each loaded or changed order, and each event.
 */
public interface HistoryListener {

    void historyStarted();

    void historyFinished();

    void orderLoaded(Order order);

    /**
     * @param rescan the order's rows are to be built again
     */
    void orderChanged(Order order, boolean rescan);

    void eventReceived(HistoryEvent event);
}
