package talrenex.history;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Order;

/**
 * Keeps the histories of the registered views up to date: each event received goes into the
 * history that a registered view shows for the event's order. A child order's view shows its
 * parent's history, so a child's events go there too.
 */
public class HistoryManager extends HistoryAdapter {

    private final List providers = new CopyOnWriteArrayList();

    /**
     * A view that is registered again is kept once.
     */
    public void register(HistoryProvider provider) {
        if (provider != null && !providers.contains(provider)) {
            providers.add(provider);
        }
    }

    /**
     * Each history gets the event once, however many registered views show it.
     */
    public void eventReceived(HistoryEvent event) {
        Order order = event.getOrder();
        if (order == null) {
            return;
        }
        History own = order.getHistory();
        History parent = order.getParent() == null ? null : order.getParent().getHistory();
        List updated = new ArrayList();
        for (Iterator it = providers.iterator(); it.hasNext();) {
            History history = ((HistoryProvider) it.next()).getHistory();
            if (history == null || (history != own && history != parent) || containsSame(updated, history)) {
                continue;
            }
            history.add(event);
            updated.add(history);
        }
    }

    private static boolean containsSame(List histories, History history) {
        for (int i = 0; i < histories.size(); i++) {
            if (histories.get(i) == history) {
                return true;
            }
        }
        return false;
    }
}
