package brabeto;

import java.util.HashSet;
import java.util.Set;

import javax.swing.event.ChangeEvent;

/**
 * Keeps the load state of the contracts of an analysis model: a contract is pending while its
 * definition is requested, then ready or failed. Contracts that settle are collected, and flush
 * tells the model's listeners about them in one change event once the hierarchy has nothing
 * pending any more.
 */
class ContractLoadTracker {

    private final BrabeToModel model;
    private final Set pendingIds = new HashSet();
    private final Set readyIds = new HashSet();
    /** Contracts that became ready or failed since the last flush. */
    private final Set settledIds = new HashSet();

    ContractLoadTracker(BrabeToModel model) {
        this.model = model;
    }

    BrabeToModel getAnalysisModel() {
        return model;
    }

    /**
     * The definition of the contract is requested.
     */
    synchronized void markPending(int conid) {
        pendingIds.add(new Integer(conid));
    }

    synchronized void markReady(int conid) {
        Integer key = new Integer(conid);
        pendingIds.remove(key);
        readyIds.add(key);
        settledIds.add(key);
    }

    synchronized void markFailed(int conid) {
        Integer key = new Integer(conid);
        pendingIds.remove(key);
        readyIds.remove(key);
        settledIds.add(key);
    }

    synchronized boolean isReady(Integer conid) {
        return readyIds.contains(conid);
    }

    /**
     * Tells the model's listeners that contracts settled since the last flush. Nothing is told
     * while a contract is still pending or when none settled.
     */
    void flush() {
        synchronized (this) {
            if (!pendingIds.isEmpty() || settledIds.isEmpty()) {
                return;
            }
            settledIds.clear();
        }
        model.fireStateChanged(new ChangeEvent(this));
    }
}
