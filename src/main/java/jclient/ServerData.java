package jclient;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values of one update from the server, by field name, in the order they came.
 */
class ServerData {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    void put(String field, Object value) {
        values.put(field, value);
    }

    /** Hands each value to the target. */
    void applyTo(DataView.Target target) {
        for (Iterator<Map.Entry<String, Object>> it = values.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, Object> entry = it.next();
            target.setValue(entry.getKey(), entry.getValue());
        }
    }
}
