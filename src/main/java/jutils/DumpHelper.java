package jutils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** Writes the state of a map of pending items. */
public class DumpHelper {

    /** "label: n entries" and then "key=value" per entry, in key order; null writes to the log. */
    public static void dump(Map map, String label, DumpWriter out) {
        DumpWriter w = out != null ? out : DumpMode.DEFAULT;
        Map copy;
        synchronized (map) {
            copy = new TreeMap();
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                copy.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        w.println(label + ": " + copy.size() + " entries");
        for (Iterator it = copy.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            w.println("  " + e.getKey() + "=" + e.getValue());
        }
    }
}
