package jclient;

import java.util.HashMap;
import java.util.Map;

/**
 * The models the session shares, each under its key: the order options of a combo under its
 * combo key, and the sorted executions of an order under its execution key pair. The views that
 * build a model keep it here; the rows that show a part of it find it by key.
 * <p>
 * A find hands the model back as the type the caller keeps it in; it is null where no model is
 * kept under the key.
 */
public class ModelCache {

    private final Map options = new HashMap();
    private final Map execs = new HashMap();

    /** Keeps the order options of the combo with that key; null options drop them. */
    public synchronized void putOptions(Object comboKey, Object comboOptions) {
        if (comboOptions == null) {
            options.remove(comboKey);
        } else {
            options.put(comboKey, comboOptions);
        }
    }

    /** Keeps the execution model of that execution key pair; a null model drops it. */
    public synchronized void putExecs(Object keyPair, Object model) {
        if (model == null) {
            execs.remove(keyPair);
        } else {
            execs.put(keyPair, model);
        }
    }

    /** The order options kept for the combo key, or null. */
    public synchronized <T> T findOptions(Object comboKey) {
        return comboKey == null ? null : (T) options.get(comboKey);
    }

    /** The execution model kept for the key pair, or null. */
    public synchronized <T> T findExecs(Object keyPair) {
        return keyPair == null ? null : (T) execs.get(keyPair);
    }

    /** Drops every model, as when the session ends. */
    public synchronized void clear() {
        options.clear();
        execs.clear();
    }
}
