package elrelin;

import java.io.Serializable;
import java.util.HashMap;

import jfix.InstrumentType;

/**
 * The sort order chosen for each security type, saved between sessions. Trade-only lists keep
 * their own order.
 */
public class MapSecTypeToSorter extends HashMap implements Serializable {

    private static final long serialVersionUID = 1L;

    public MapSecTypeToSorter() {
    }

    /**
     * The order for the type, created with the default order on first use.
     */
    public Sorter getSorter(InstrumentType type, boolean tradeOnly) {
        String key = String.valueOf(type) + (tradeOnly ? ".T" : "");
        Sorter sorter = (Sorter) get(key);
        if (sorter == null) {
            sorter = new Sorter();
            put(key, sorter);
        }
        return sorter;
    }
}
