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
        for (Iterator it = targets.iterator(); it.hasNext();) {
            ((SelectorListener) it.next()).onSelectionChanged(event);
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
