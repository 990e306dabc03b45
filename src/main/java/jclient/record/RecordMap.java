package jclient.record;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Values of market data records by record key, several values per key in the order added.
 */
public class RecordMap extends HashMap
{
    /**
     * Appends the value to the list kept for the key.
     */
    public void add(final String key, final Object value) {
        List values = (List) get(key);
        if (values == null) {
            values = new ArrayList();
            put(key, values);
        }
        values.add(value);
    }
}
