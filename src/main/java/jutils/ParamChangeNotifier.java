package jutils;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners of a parameter set which key changed (Callback.onChange with the key).
 * fireAll tells them again of every key changed so far, for a full refresh.
 */
public class ParamChangeNotifier {

    private final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    private final Set keys = new LinkedHashSet();

    public void addListener(Callback listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(Callback listener) {
        listeners.remove(listener);
    }

    public void notifyChanged(String key) {
        synchronized (keys) {
            keys.add(key);
        }
        Object[] all = listeners.toArray();
        for (int i = 0; i < all.length; i++) {
            try {
                ((Callback) all[i]).onChange(key);
            } catch (RuntimeException e) {
                AdjustmentSettings.logError("parameter listener failed on " + key, e);
            }
        }
    }

    public void fireAll() {
        Object[] all;
        synchronized (keys) {
            all = keys.toArray();
        }
        for (int i = 0; i < all.length; i++) {
            notifyChanged((String) all[i]);
        }
    }
}
