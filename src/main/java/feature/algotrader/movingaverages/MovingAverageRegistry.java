/*
 * Process-wide table of moving-average managers, one per distinct key, with every operation
 * synchronized on the class.
 */
package feature.algotrader.movingaverages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MovingAverageRegistry {
    private MovingAverageRegistry() { }

    private static final HashMap managers = new HashMap();

    public static synchronized void subscribe(MovingAveragesAware algotrader, MovingAverageKey spec) {
        // Equal keys find the same manager, so algo traders asking for the same average share one
        // chart query.
        MovingAverageManager manager = (MovingAverageManager) managers.get(spec);
        if (manager == null) {
            manager = new MovingAverageManager(spec);
            managers.put(spec, manager);
        }
        manager.addListener(algotrader);
    }

    public static synchronized void updateAll(MovingAveragesAware algo) {
        // Iterates over a copy because empty managers are removed from the map during the loop,
        // which would otherwise break the map's iterator.
        List l = new ArrayList(managers.values());
        for (Iterator iter = l.iterator(); iter.hasNext();) {
            MovingAverageManager mgr = (MovingAverageManager) iter.next();
            mgr.removeListener(algo);
            if (!mgr.hasListeners()) {
                managers.remove(mgr.getKey());
                mgr.dispose();
            }
        }
    }
}
