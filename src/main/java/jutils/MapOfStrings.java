package jutils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/** Text values by text key, kept in key order. */
public class MapOfStrings extends TreeMap<String, String> {

    /** The entries as editable StringPair rows, in key order. */
    public Vector getEntries() {
        Vector rows = new Vector();
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            rows.add(new StringPair((String) e.getKey(), (String) e.getValue()));
        }
        return rows;
    }

    public String getString(String key) {
        return get(key);
    }
}
