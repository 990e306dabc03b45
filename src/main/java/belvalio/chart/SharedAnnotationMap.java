package belvalio.chart;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mivalia.DontObfuscate;

/**
 * The persisted annotations that the chart windows share, by contract key; each value is a TwsListOfAnnotations.
 */
public class SharedAnnotationMap extends HashMap implements DontObfuscate {

    private static final long serialVersionUID = 1L;

    /** Empties the list of every contract; the contracts keep their entries. */
    public void reset() {
        for (Iterator it = values().iterator(); it.hasNext(); ) {
            ((List) it.next()).clear();
        }
    }
}
