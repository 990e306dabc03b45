package feature.selector;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps which features are switched on, when each was last used, and tells the listeners of a
 * feature when it is switched on or off. Every feature is on until it is switched off.
 */
public class FeatureSelector implements Selector {

    private final Set disabled = new HashSet();
    private final Map lastUsed = new HashMap();
    /** FeatureKey to the List of its SelectorListeners. */
    private final Map listeners = new HashMap();
    /** Open beginChanges calls; while above 0, events wait for commitChanges. */
    private int batchDepth;
    /** Events held back during a batch, in order. */
    private final List heldEvents = new ArrayList();

    public synchronized boolean isEnabled(FeatureKey key) {
        return key != null && !disabled.contains(key);
    }

    /** Same as isEnabled: whether this selector has the feature switched on. */
    public boolean has(FeatureKey key) {
        return isEnabled(key);
    }

    /**
     * Switches the feature on or off. Listeners of the feature are told only when its state
     * really changes.
     */
    public void select(FeatureKey key, boolean enabled) {
        boolean changed;
        List targets;
        synchronized (this) {
            changed = enabled ? disabled.remove(key) : disabled.add(key);
            List list = (List) listeners.get(key);
            targets = list == null ? null : new ArrayList(list);
        }
        if (!changed || targets == null) {
            return;
        }
        SelectorEvent event = new SelectorEvent(this, key, enabled);
        synchronized (this) {
            if (batchDepth > 0) {
                heldEvents.add(event);
                return;
            }
        }
        fire(event, targets);
    }

    private static void fire(SelectorEvent event, List targets) {
        for (Iterator it = targets.iterator(); it.hasNext();) {
            ((SelectorListener) it.next()).onSelectionChanged(event);
        }
    }

    /** Starts a batch of changes: listeners hear of them only at the matching commitChanges. */
    public synchronized void beginChanges() {
        batchDepth++;
    }

    /**
     * Ends a batch. When the outermost batch ends, each held change reaches the listeners of its
     * feature, in the order the changes were made.
     */
    public void commitChanges() {
        List events;
        synchronized (this) {
            if (batchDepth == 0 || --batchDepth > 0) {
                return;
            }
            events = new ArrayList(heldEvents);
            heldEvents.clear();
        }
        for (int i = 0; i < events.size(); i++) {
            SelectorEvent event = (SelectorEvent) events.get(i);
            List targets;
            synchronized (this) {
                List list = (List) listeners.get(event.getKey());
                targets = list == null ? null : new ArrayList(list);
            }
            if (targets != null) {
                fire(event, targets);
            }
        }
    }

    /** Switches the feature on. */
    public void activate(FeatureKey key) {
        select(key, true);
    }

    /** Records that the feature was used now. */
    public synchronized void markUsed(FeatureKey key) {
        if (key != null) {
            lastUsed.put(key, new Date());
        }
    }

    /** When the feature was last used, or null if it never was. */
    public synchronized Date getLastUsed(FeatureKey key) {
        return (Date) lastUsed.get(key);
    }

    public synchronized void addListener(FeatureKey key, SelectorListener listener) {
        List list = (List) listeners.get(key);
        if (list == null) {
            list = new ArrayList();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /** Removes the listener from every feature it listens to. */
    public synchronized void removeListener(SelectorListener listener) {
        for (Iterator it = listeners.values().iterator(); it.hasNext();) {
            ((List) it.next()).remove(listener);
        }
    }
}
