package jalvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.AdjustmentSettings;

import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionObserverITF;

/**
 * Helper class that handles the notification logic. Implements a 3-phase commit.
 */
/* package*/ class RiskPositionNotifier
{

    /** The managing {@link RiskPositionEngine}. */
    private final RiskPositionEngine engine;

    /** The set of registered observers. */
    private final Set observers = new HashSet();

    /**
     * Built on the same engine whose lock guards phase 1 of notifyObservers.
     */
    private PositionSnapshot snapshot;

    /**
     * Constructor.
     *
     * @param engine the managing {@link RiskPositionEngine}
     */
    public RiskPositionNotifier( RiskPositionEngine engine)
    {
        this.engine = engine;
        this.snapshot = new PositionSnapshot( this.engine);
    }

    /**
     * Registers the given observer with this manager so that it will receive notifications.
     *
     * @param observer the {@link RiskPositionObserverITF}
     */
    protected void addObserver( RiskPositionObserverITF observer)
    {
        // Null observers are ignored. The set also drops repeated registrations, and notification
        // order follows the HashSet, not registration order.
        if ( observer == null)
            return;
        this.observers.add( observer);
    }

    /**
     * Removing an observer that was never added has no effect.
     */
    protected void removeObserver( RiskPositionObserverITF observer)
    {
        this.observers.remove( observer);
    }

    /**
     * Notifies each observer using a 3-phase commit.
     *
     * 1. Start refresh.
     * 2. Notify observers of affected rows.
     * 3. End refresh.
     */
    protected void notifyObservers()
    {
        RiskPositionObserverITF[] observers;
        HashMap resolving;
        HashMap renamed;
        List resolved;
        ArrayList sizeChanges;
        HashMap contractRisk;
        ArrayList nestedExtAttrs;
        ArrayList extAttrs;
        RiskPortfolioITF[] portfolios;
        HashMap resolveFailed;
        List resumed;
        List suspended;
        String[] renamedPaths;
        HashMap nestedContractRisk;

        // phase 1: initialize the snapshot
        // synchronize on the engine to block other threads
        synchronized ( engine)
        {
            // Everything observers will see is gathered under the engine lock. Phase 2 callbacks
            // run outside it, so no observer holds the engine's monitor while handling them.
            try
            {
                // do nothing if no observers are registered
                if ( this.observers.size() == 0)
                    return;

                observers = (RiskPositionObserverITF[])this.observers.toArray(
                        new RiskPositionObserverITF[this.observers.size()]);

                // clear out the snapshot
                engine.getPrimaryTracker().clear();
                engine.getSecondaryTracker().clear();
                // Trackers are emptied first, then pending updates and events run, and the
                // snapshot is read only afterwards.
                engine.processPendingUpdates();
                engine.processPendingEvents();

                // The array is copied again after the pending work has run, and this second copy
                // is the one notified.
                observers = (RiskPositionObserverITF[])this.observers.toArray(
                        new RiskPositionObserverITF[this.observers.size()]);

                // get the snapshot values
                resolving = snapshot.getResolvingPositions();
                renamed = snapshot.getPortfolioRenames();
                resolved = snapshot.getResolvedPositions();
                sizeChanges = snapshot.getPositionSizeChanges();
                contractRisk = snapshot.getContractRiskChanges();
                nestedExtAttrs = snapshot.getNestedPositionExtAttrs();
                extAttrs = engine.getExtAttrTracker().getChangedPositions();
                portfolios = snapshot.getChangedPortfolios();
                resolveFailed = snapshot.getResolveFailures();
                resumed = snapshot.getResumedPortfolios();
                suspended = snapshot.getSuspendedPortfolios();
                renamedPaths = snapshot.getRenamedPortfolioPaths();
                nestedContractRisk = snapshot.getNestedContractRiskChanges();
            }
            catch ( Exception ex)
            {
                // Any failure while gathering is logged, and no observer is notified this round.
                AdjustmentSettings.logException( ex);
                return;
            }
        }
        
        // phase 2: notify observers
        for ( RiskPositionObserverITF observer : observers)
        {
            // endRefreshSession runs even if startRefreshSession or a callback throws. The
            // exception still propagates, so observers later in the array are skipped.
            try
            {
                // start refreshing
                observer.startRefreshSession();
                // Within a session, callbacks arrive in this fixed order. Resumes come first,
                // renames with an old path come before resolving, and suspensions and renames
                // without an old path come last.
                notifyPortfolioResumed( observer, resumed);
                notifyPortfolioRenamed( observer, renamed);
                notifyPositionsResolving( observer, resolving);
                notifyPositionsResolved( observer, resolved);
                notifyPositionSizesChanged( observer, sizeChanges);
                notifyContractRiskChanged( observer, contractRisk);
                notifyPositionExtAttrsNested( observer, nestedExtAttrs);
                notifyPositionExtAttrs( observer, extAttrs);
                notifyPortfolioExtAttrs( observer, portfolios);
                notifyNestedContractRiskChanged( observer, nestedContractRisk);
                notifyPositionsResolveFailed( observer, resolveFailed);
                notifyPortfolioSuspended( observer, suspended);
                notifyPortfolioRenamed( observer, renamedPaths);
            }
            finally
            {
                // end refreshing
                observer.endRefreshSession();
            }
        }
    }
    
    /**
     * Notify that position resolving has started, once per ticket ID.
     */
    private void notifyPositionsResolving( RiskPositionObserverITF observer, HashMap ticketIDPositionMap)
    {
        // Called for every ticket ID, even when its position map is empty.
        for ( Iterator i = ticketIDPositionMap.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry)i.next();
            String tid = (String)entry.getKey();
            observer.onPositionsResolving( 
                    (HashMap)entry.getValue(), tid);
        }
    }

    /**
     * Notify that position resolving has finished.
     */
    private void notifyPositionsResolved( RiskPositionObserverITF observer, List positions)
    {
        if ( positions.size() > 0)
            observer.onPositionsResolved( positions);
    }

    /**
     * Notifies the observer that the risk contributions related to certain
     * positions have changed.
     */
    private void notifyContractRiskChanged( RiskPositionObserverITF observer, HashMap conidPositionMap)
    {
        if ( conidPositionMap.size() > 0)
        {
            observer.onContractRiskChanged( conidPositionMap);
        }
    }

    /**
     * Notifies the observer that the given portfolios have been renamed, with no previous path.
     *
     * @param paths list of paths
     */
    private void notifyPortfolioRenamed( RiskPositionObserverITF observer, String[] paths)
    {
        for ( String path : paths)
        {
            // These renames carry null as the previous path.
            observer.onPortfolioRenamed( null, path);
        }
    }

    private void notifyPortfolioRenamed( RiskPositionObserverITF observer, HashMap pathPathMap)
    {
        for ( Iterator i = pathPathMap.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry)i.next();
            observer.onPortfolioRenamed( (String)entry.getKey(), (String)entry.getValue());
        }
    }

    /**
     * Notifies the observer that the extended attributes for certain portfolios are refreshed.
     *
     * @param portFolioArray portfolio nodes
     */
    private void notifyPortfolioExtAttrs( RiskPositionObserverITF observer, RiskPortfolioITF[] portFolioArray)
    {
        for ( RiskPortfolioITF portfolio : portFolioArray)
        {
            // Every portfolio here must be a RiskPortfolioNode, or the cast throws
            // ClassCastException.
            observer.onPortfolioExtendedAttributesChanged( portfolio,
                    ((RiskPortfolioNode)portfolio).getChangedAttributes());
        }
    }

    /**
     * Notifies that extended attributes have changed for certain positions, one list at a time.
     */
    private void notifyPositionExtAttrsNested( RiskPositionObserverITF observer, ArrayList positionsNested)
    {
        for ( Object o : positionsNested)
        {
            // Each element must be a List. The observer gets a fresh ArrayList for each list,
            // tagged NESTED_UPDATE.
            observer.onPositionExtendedAttributesChanged(
                    new ArrayList( (List)o), 
                    ExtAttrUpdateKind.NESTED_UPDATE);
        }
    }

    private void notifyPositionExtAttrs( RiskPositionObserverITF observer, ArrayList positions)
    {
        // Passes the tracker's list itself, tagged DIRECT_UPDATE, and only when it is non-empty.
        if ( positions.size() > 0)
            observer.onPositionExtendedAttributesChanged( positions, 
                    ExtAttrUpdateKind.DIRECT_UPDATE);
    }

    /**
     * Notifies that the risk backend failed to resolve positions, once per ticket ID.
     */
    private void notifyPositionsResolveFailed( RiskPositionObserverITF observer, HashMap outicketIDPositionMap)
    {
        if ( outicketIDPositionMap.size() > 0)
            for ( Iterator i = outicketIDPositionMap.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry)i.next();
                String tid = (String)entry.getKey();
                observer.onPositionsResolveFailed( 
                        (Map)entry.getValue(), tid);
            }
    }

    /**
     * Notifies the observer that the sizes of certain positions have changed.
     *
     * @param conid the changed positions
     */
    private void notifyPositionSizesChanged( RiskPositionObserverITF observer, ArrayList conid)
    {
        if ( conid.size() == 0)
            return;
        observer.onPositionSizesChanged( conid);
    }

    /**
     * Notifies that portfolios have resumed refreshing.
     *
     * @param pcStrings the resumed portfolios
     */
    private void notifyPortfolioResumed( RiskPositionObserverITF observer, List pcStrings)
    {
        if ( pcStrings.size() > 0)
            observer.onPortfolioResumed( pcStrings);
    }

    /**
     * Notifies that portfolios refresh has been suspended.
     *
     * @param pcStrings the suspended portfolios
     */
    private void notifyPortfolioSuspended( RiskPositionObserverITF observer, List pcStrings)
    {
        if ( pcStrings.size() > 0)
            observer.onPortfolioSuspended( pcStrings);
    }

    /**
     * Notifies the observer of each non-empty nested contract risk change.
     * 
     * @param cids Map
     */
    private void notifyNestedContractRiskChanged( RiskPositionObserverITF observer, Map cids)
    {
        for ( Iterator j = cids.entrySet().iterator(); j.hasNext();)
        {
            // Outer keys are ignored. Each non-empty inner map goes through the same callback as
            // direct contract risk changes.
            Map map = (Map)((Map.Entry)j.next()).getValue();
            if ( map.size() > 0)
            {
                observer.onContractRiskChanged( map);
            }
        }
    }
}
