package brabeto;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import portfolio.PortfolioUpdateListener;

import talrenex.Contract;

/**
 * The position reports of a session: it keeps the last report of each order and hands each new
 * one to its listeners; a listener that joins late can be given the reports kept so far.
 */
public class PositionService {

    private final Listeners listeners = new Listeners();

    public Listeners getListeners() {
        return listeners;
    }

    /** A position report came: it is kept and handed to the listeners */
    public void publish(Contract report) {
        listeners.publish(report);
    }

    /**
     * The listeners of the position reports, with the last report of each order.
     */
    public static class Listeners {

        private final List listeners = new ArrayList();

        /** The last report of each order, by its key, in the order they first came: the analysis sums the orders' fills */
        private final Map reports = new LinkedHashMap();

        public synchronized void add(PortfolioUpdateListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public synchronized void remove(PortfolioUpdateListener listener) {
            listeners.remove(listener);
        }

        /** Hands the listener the last report of each order */
        public void replay(PortfolioUpdateListener listener) {
            Object[] kept;
            synchronized (this) {
                kept = reports.values().toArray();
            }
            for (int i = 0; i < kept.length; i++) {
                listener.handlePortfolioUpdate((Contract) kept[i]);
            }
        }

        void publish(Contract report) {
            Object[] targets;
            synchronized (this) {
                reports.put(report.getKey(), report);
                targets = listeners.toArray();
            }
            for (int i = 0; i < targets.length; i++) {
                ((PortfolioUpdateListener) targets[i]).handlePortfolioUpdate(report);
            }
        }
    }
}
