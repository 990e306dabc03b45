package feature.oats.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The OATS account defaults stored per account id.
 */
public class OatsAccountDefaultMap extends HashMap<String, OatsAccountDefault> {

    /** The default stored for the account; null when there is none. */
    public OatsAccountDefault getDefault(String accountId) {
        return get(accountId);
    }

    /** A copy whose defaults are copies too, so edits to it leave this map alone. */
    public OatsAccountDefaultMap copy() {
        OatsAccountDefaultMap copy = new OatsAccountDefaultMap();
        for (Iterator it = entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            OatsAccountDefault value = (OatsAccountDefault) entry.getValue();
            copy.put((String) entry.getKey(), (value == null) ? null : value.copy());
        }
        return copy;
    }
}
