/*
 * Keeps the user's alerts in an AlertList and tells three kinds of listener about them. Collection
 * listeners hear of additions and removals, and removal callbacks hear of removals after them.
 * Alert listeners registered here are put on each alert while the repository holds it. Changes
 * update the list and the alert listeners under the repository's lock, then copy the listener
 * lists and call them outside it. Queries walk a copy of the list and take no repository lock.
 */
package trader.alert.data;

import java.util.ArrayList;
import java.util.List;

/**
 * All alerts of the user. Collection listeners are told of alerts added and removed; alert
 * listeners added here are put on every alert, present and future.
 */
public class AlertRepository {

    private final AlertList alerts = new AlertList();
    private final List collectionListeners = new ArrayList();
    /**
     * Put on every held alert by add and addAlertListener, and taken off again by remove and
     * removeAlertListener.
     */
    private final List alertListeners = new ArrayList();
    private final List removalCallbacks = new ArrayList();
    private boolean loaded;

    public AlertRepository() {
        this(false);
    }

    /**
     * @param loaded whether the alerts were already read from the server
     */
    public AlertRepository(boolean loaded) {
        this.loaded = loaded;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public AlertList getAlerts() {
        return alerts;
    }

    public void add(Alert alert) {
        List listeners;
        synchronized (this) {
            // Adding an alert already held does nothing, so no listener hears of it twice.
            if (alerts.indexOf(alert) >= 0) {
                return;
            }
            // The list sorts itself on add, so the alert can land at any row; collection listeners
            // are given only the alert.
            alerts.add(alert);
            for (int i = 0; i < alertListeners.size(); i++) {
                alert.addListener((AlertListener) alertListeners.get(i));
            }
            // Copied under the lock and called outside it, so a listener that adds or removes
            // listeners changes only later events.
            listeners = new ArrayList(collectionListeners);
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((AlertCollectionListener) listeners.get(i)).onAlertAdded(alert);
        }
    }

    /** Removes the alert; returns false if the repository did not hold it. */
    public boolean remove(Alert alert) {
        int row;
        List listeners;
        List callbacks;
        synchronized (this) {
            // The row is the alert's index before removal, e.g. 1 for the second of three alerts;
            // a negative row means the alert was not held.
            row = alerts.remove(alert);
            if (row < 0) {
                return false;
            }
            for (int i = 0; i < alertListeners.size(); i++) {
                // Only the listeners registered through this repository are detached; those put on
                // the alert directly stay.
                alert.removeListener((AlertListener) alertListeners.get(i));
            }
            listeners = new ArrayList(collectionListeners);
            callbacks = new ArrayList(removalCallbacks);
        }
        for (int i = 0; i < listeners.size(); i++) {
            ((AlertCollectionListener) listeners.get(i)).onAlertRemoved(row, alert);
        }
        // Removal callbacks run only after every collection listener has seen the removal.
        for (int i = 0; i < callbacks.size(); i++) {
            ((AlertRemovalCallback) callbacks.get(i)).onAlertRemoved(alert);
        }
        return true;
    }

    /** Whether any alert is active at the server. */
    public boolean hasActiveAlerts() {
        // Works on a snapshot, so alerts added or removed meanwhile are not seen.
        List items = alerts.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (((Alert) items.get(i)).isActive()) {
                return true;
            }
        }
        return false;
    }

    /** The alerts that the filter matches, in list order. */
    public List find(AlertFilter filter) {
        List result = new ArrayList();
        List items = alerts.getItems();
        for (int i = 0; i < items.size(); i++) {
            Alert alert = (Alert) items.get(i);
            if (filter.matches(alert)) {
                result.add(alert);
            }
        }
        return result;
    }

    public synchronized void addCollectionListener(AlertCollectionListener listener) {
        if (!collectionListeners.contains(listener)) {
            collectionListeners.add(listener);
        }
    }

    public synchronized void removeCollectionListener(AlertCollectionListener listener) {
        collectionListeners.remove(listener);
    }

    /**
     * Same as addCollectionListener, under the name the other listener lists use.
     */
    public void addListener(AlertCollectionListener listener) {
        addCollectionListener(listener);
    }

    public void removeListener(AlertCollectionListener listener) {
        removeCollectionListener(listener);
    }

    public synchronized void addAlertListener(AlertListener listener) {
        if (alertListeners.contains(listener)) {
            return;
        }
        alertListeners.add(listener);
        // Alerts already held get the listener at once, and add gives it to later ones.
        // Alert.addListener skips duplicates, so an alert that already has it is unchanged.
        List items = alerts.getItems();
        for (int i = 0; i < items.size(); i++) {
            ((Alert) items.get(i)).addListener(listener);
        }
    }

    public synchronized void removeAlertListener(AlertListener listener) {
        // Taken off every held alert, even when it was never registered here.
        alertListeners.remove(listener);
        List items = alerts.getItems();
        for (int i = 0; i < items.size(); i++) {
            ((Alert) items.get(i)).removeListener(listener);
        }
    }

    public synchronized void addRemovalCallback(AlertRemovalCallback callback) {
        if (!removalCallbacks.contains(callback)) {
            removalCallbacks.add(callback);
        }
    }

    public synchronized void removeRemovalCallback(AlertRemovalCallback callback) {
        removalCallbacks.remove(callback);
    }
}
