package solleza.update;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import solleza.settings.ShowOptions;

import jclient.AppContext;
import jclient.Instrument2;

import jutils.AdjustmentSettings;
import jutils.ChartLogWriter.DebugArea;
import jutils.DebugLog;

/**
 * Keeps 5-second bar routers keyed by ticker ID, plus a running total of their request counts that
 * is checked against the application's router limit.
 */
public class FiveSecBarRouters 
{    
    public FiveSecBarRouter getRouter( Integer tickerId)
    {
        return (FiveSecBarRouter) routerMap.get( tickerId);
    }
    
    /**
     * This method locates an existing 5 seconds router that matches
     * the specified instrument, {@code price}, and {@code rth}
     * parameters.
     * 
     * @param inst the instrument
     * @param price the show setting
     * @param rth whether regular trading hours are used
     * @return <code>FiveSecBarRouter</code> instance or {@code null}
     * if the match is not found.
     */
    public FiveSecBarRouter findRouter(
                            Instrument2 inst, 
                            int price, 
                            boolean rth) 
    {
        FiveSecBarRouter router = null;
        // Iterating a Collections.synchronizedMap view requires holding the map's lock, otherwise
        // concurrent puts can throw ConcurrentModificationException.
        synchronized (routerMap) {
            for( FiveSecBarRouter manager : (Collection<FiveSecBarRouter>) routerMap.values() ) {
                if ( manager.hasInstrument( inst) ) {
                    if ( manager.getShow() == price) {
                        if ( manager.isRth() == rth) {
                            // HashMap iteration order is unspecified, so if several routers match,
                            // which one is returned is not defined.
                            router = manager;
                            break;
                        }
                    }
                }
            }
        }
        DebugLog.log( DebugArea.UPDATE, Level.FINER, this, 
                "5sec router lookup",
                "EC: " + Instrument2.describe(inst),
                "Use RTH: " + rth,
                "Show: " + ShowOptions.describe(price),
                router );
        return router;
    }
    
    /**
     * Returns an existing router whose ID matches the specified one.
     * @param id the identifier to look for
     * @return <code>FiveSecBarRouter</code> instance or {@code null}
     */
    public FiveSecBarRouter findRouterById( String id) {
        FiveSecBarRouter router = null;
        synchronized (routerMap) {
            for( FiveSecBarRouter manager : (Collection<FiveSecBarRouter>) routerMap.values() ) {
                if ( AdjustmentSettings.same( manager.getId(), id ) ) {
                    router = manager;
                    break;
                }
            }
        }
        DebugLog.log( DebugArea.UPDATE, Level.FINER, this, 
                "5sec router lookup", "Query ID: " + id, router );
        return router;
    }

    
     /**
     * Returns an existing 5 sec bar router or creates a new router
     * for the specified parameters. Handles changes of the ticker ID
     * and of the request parameters.
     * 
     * @param inst the instrument
     * @param duration the show setting used for the lookup
     * @param tickerId the ticker ID allocated to the request
     * @param rth whether regular trading hours are used
     * @param id the identifier of the recipient
     * @return an existing 5 sec bar router or a new router.
     */
    public FiveSecBarRouter getOrCreateRouter(
                Instrument2 inst,
                int duration,
                int tickerId,
                double offset,
                String id,
                boolean rth) {
        
        DebugLog.log( DebugArea.UPDATE, Level.FINER, this, 
                "Trying to create or reuse 5sec router");
        // Lookup by ticker ID comes first; a parameter match is only tried when no router is
        // registered under this ID.
        FiveSecBarRouter router = (FiveSecBarRouter) routerMap.get( Integer.valueOf( tickerId));
        if ( router == null ) {
            router = findRouter( inst, duration, rth);
            if ( router != null ) {
                // found a match
                DebugLog.log( DebugArea.UPDATE, Level.FINER, this,
                    "Found by parameters");
                // The matched router is still mapped under its old ticker ID; removing that entry
                // before re-adding keeps it from being mapped and counted twice.
                if ( router.getTickerId() != tickerId) {
                    DebugLog.log( DebugArea.UPDATE, Level.FINER, this,
                        "Ticker ID changed");
                    // ticker ID changed, need to update the map
                    removeRouter( router.getTickerId() );
                }
                router.reassign( tickerId, id);
            }
            else {
                router = new FiveSecBarRouter( this, inst, duration, tickerId, offset, rth, id);
            }

            // Stored under the ticker ID the router reports, which for a new router is tickerId.
            putRouter( router.getTickerId(), router);
            return router;
        }
        else {
            DebugLog.log( DebugArea.UPDATE, Level.FINER, this, "Found by ticker ID");
        }
        
        // A router found by ticker ID but with a different duration or RTH setting is replaced by
        // a fresh one under the same key; putRouter subtracts the old router's request count.
        if ( router.parametersChanged( duration, rth) ) {
            DebugLog.log( DebugArea.UPDATE, Level.FINER, this,
                    "Parameters have changed");
            router = new FiveSecBarRouter( this, inst, duration, tickerId, offset, rth, id);
            putRouter( router.getTickerId(), router);
            return router;
        }
        if ( !router.hasInstrument( inst) ) {

            router.addInstrument( inst);
            // Counts the added instrument as one more request, matching the +1 that isOverLimit
            // predicts for this case.
            synchronized( routerMap) {
                routers++;
            }
        }
        return router;
    }
    
    /**
     * Sum of request counts of mapped routers plus added instruments; compared with the router
     * limit in isOverLimit.
     */
    private int routers = 0;
    
    /**
     * Checks whether serving the specified parameters would exceed the
     * allowed number of router requests.
     */
    public boolean isOverLimit( 
            Instrument2 instrument,
            int duration,
            int tickerId,
            boolean rth) {
        // Integer.MIN_VALUE means no ticker ID is allocated, so only the parameter search is used.
        FiveSecBarRouter router = tickerId == Integer.MIN_VALUE 
                ? null 
                : (FiveSecBarRouter) routerMap.get( Integer.valueOf( tickerId));
        
        if ( router == null ) {
            router = findRouter( instrument, duration, rth);
        }
        
        // Predicts the total after this request. Example: a total of 10 and a matched router with
        // 3 requests whose parameters changed gives 10 + 1 - 3 = 8, since it would be replaced by
        // a single-request router.
        int reqs = router == null 
                ? routers + 1 
                : router.parametersChanged(duration, rth)
                    ? routers + ( 1 - router.getRequestCount())
                    : router.hasInstrument(instrument)
                        ? routers
                        : routers + 1;
        
        // Only exceeding the limit counts as over it; reaching it exactly is allowed.
        return reqs > AppContext.instance().getRouterLimit();
    }

    /**
     * Routers keyed by ticker ID.
     */
    private final Map routerMap = Collections.synchronizedMap( new HashMap());

    public FiveSecBarRouter putRouter( 
            Integer tickerId, FiveSecBarRouter router) {
        FiveSecBarRouter prev = null;
        // Read, count adjustment and put happen under one lock, so the total stays consistent with
        // the map for concurrent putRouter callers.
        synchronized( routerMap) {
            prev = (FiveSecBarRouter) routerMap.get( tickerId);
            
            // replace the request count of the previous router with
            // the request count of the new one
            int deltas = prev == null ? 0 : prev.getRequestCount();
            // Example: replacing a router with 2 requests by one with 1 lowers the total by 1;
            // with no previous router the new count is only added.
            routers -= deltas;
            routers += router.getRequestCount();
            prev = (FiveSecBarRouter) routerMap.put( tickerId, router);
        }
        return prev;
    }
    
    public FiveSecBarRouter removeRouter( Object tickerId) {
        // The key must be an Integer to match; an int argument is autoboxed. Nothing mapped means
        // null and an unchanged total.
        FiveSecBarRouter prev;
        synchronized( routerMap) {
            prev = (FiveSecBarRouter) routerMap.remove( tickerId);
            if ( prev != null ) {
                routers -= prev.getRequestCount();
            }
        }
        return prev;
    }

    @Override
    public String toString() {
        return "FiveSecBarRouters" + routerMap.keySet().toString();
    }
}
