package jclient;

import java.util.HashMap;
import java.util.Map;

import solleza.update.FiveSecBarRouters;
import solleza.update.FiveSecRouter;

/**
 * The five-second bar routers of the session, one set per instrument. A chart that sets up its
 * five-second updates finds (or starts) the routers of its instrument here; a query that
 * subscribes to bars looks up the routers the instrument already has.
 */
public class RouterRegistry {

    private final Map<Instrument2, FiveSecRouter> routers = new HashMap<Instrument2, FiveSecRouter>();

    /**
     * The routers of the instrument, created on first use so that a chart can add its route.
     *
     * @return null only for a null instrument
     */
    public synchronized FiveSecRouter findRouter(Instrument2 instrument) {
        if (instrument == null) {
            return null;
        }
        FiveSecRouter router = routers.get(instrument);
        if (router == null) {
            router = new FiveSecRouter();
            routers.put(instrument, router);
        }
        return router;
    }

    /** The routers the instrument has, or null where no chart routed its bars yet. */
    public synchronized FiveSecBarRouters getRouters(Instrument2 instrument) {
        return routers.get(instrument);
    }
}
