package feature.selector;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps column ids to the kind of feature they belong to, so the selector can list the columns of
 * each feature.
 */
public class SelectorRegistry {

    private final Map kinds = new LinkedHashMap();

    public synchronized void register(int id, SelectorKind kind) {
        kinds.put(Integer.valueOf(id), kind);
    }

    /** The kind of the column, or null if it was not registered. */
    public synchronized SelectorKind getKind(int id) {
        return (SelectorKind) kinds.get(Integer.valueOf(id));
    }

    /** The ids of the columns registered under this kind, in the order they were registered. */
    public synchronized int[] getIds(SelectorKind kind) {
        List ids = new ArrayList();
        for (Object o : kinds.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            if (e.getValue() == kind) {
                ids.add(e.getKey());
            }
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) ids.get(i)).intValue();
        }
        return result;
    }
}
