package jalrorio;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an option spread carries about its combination: its name and the filter rows of its legs,
 * by the key of the filter that each row serves.
 */
public class ComboInfo {
    private final String name;
    private final Map listeners = new LinkedHashMap();

    public ComboInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addListener(Object key, Listener listener) {
        listeners.put(key, listener);
    }

    /** The filter rows by filter key, in the order they were added. */
    public Map getListeners() {
        return Collections.unmodifiableMap(listeners);
    }

    public String toString() {
        return name + listeners.keySet();
    }
}
