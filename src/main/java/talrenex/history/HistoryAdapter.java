package talrenex.history;

import jclient.Order;

/**
 * A history listener that ignores every notice; subclasses take the ones they need.
 */
public abstract class HistoryAdapter implements HistoryListener {

    public void historyStarted() {
    }

    public void historyFinished() {
    }

    public void orderLoaded(Order order) {
    }

    public void orderChanged(Order order, boolean rescan) {
    }

    public void eventReceived(HistoryEvent event) {
    }
}
