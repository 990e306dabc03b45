package belvalio.chart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mivalia.DontObfuscate;

/**
 * The persisted axis markers that the chart windows share, by contract key; each value is a TwsListOfMarkers.
 */
public class SharedMarkerMap extends HashMap implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    /** Empties the list of every contract; the contracts keep their entries. */
    public void reset() {
        for (Iterator it = values().iterator(); it.hasNext(); ) {
            ((List) it.next()).clear();
        }
    }
}
