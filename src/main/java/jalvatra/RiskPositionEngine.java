package jalvatra;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.RiskPositionObserverITF;

import jclient.Instrument2;

/**
 * The risk position engine of the session. The feeds and the subscription manager report the
 * changes of positions and portfolios as they happen, from any thread; the changes wait, pending,
 * until a notification round (RiskPositionNotifier) takes them over into the trackers under the
 * engine's lock and tells the observers what the round's snapshot holds.
 */
class RiskPositionEngine
{
    private final PositionTracker primaryTracker = new PositionTracker();
    private final PortfolioTracker secondaryTracker = new PortfolioTracker();
    private final ExtAttrTracker extAttrTracker = new ExtAttrTracker();
    private final PositionTracker pendingUpdates = new PositionTracker();
    private final PortfolioTracker pendingEvents = new PortfolioTracker();
    private final RiskPositionNotifier notifier;

    /** The portfolios whose feed ended. */
    private final Set ended = new HashSet();

    RiskPositionEngine()
    {
        notifier = new RiskPositionNotifier( this);
    }

    /** The position changes of the current round. */
    PositionTracker getPrimaryTracker()
    {
        return primaryTracker;
    }

    /** The portfolio changes of the current round. */
    PortfolioTracker getSecondaryTracker()
    {
        return secondaryTracker;
    }

    ExtAttrTracker getExtAttrTracker()
    {
        return extAttrTracker;
    }

    /** The position changes reported since the last round join the current one. */
    synchronized void processPendingUpdates()
    {
        primaryTracker.takeOver( pendingUpdates);
    }

    /** The portfolio changes reported since the last round join the current one. */
    synchronized void processPendingEvents()
    {
        secondaryTracker.takeOver( pendingEvents);
    }

    synchronized void addObserver( RiskPositionObserverITF observer)
    {
        notifier.addObserver( observer);
    }

    /** Tells the observers the changes reported since the last round. */
    void notifyObservers()
    {
        notifier.notifyObservers();
    }

    /** The portfolio's position in the contract waits for the contract's definition. */
    synchronized void positionResolving( String portfolio, ContractID contract)
    {
        Map positions = (Map)pendingUpdates.resolving.get( portfolio);
        if ( positions == null)
        {
            positions = new HashMap();
            pendingUpdates.resolving.put( portfolio, positions);
        }
        positions.put( Integer.valueOf( contract.getConid()), contract);
    }

    /** The definition of a position's contract arrived. */
    synchronized void positionResolved( Instrument2 contract)
    {
        pendingUpdates.resolved.add( contract);
    }

    /** The contract of the portfolio's position could not be had. */
    synchronized void positionResolveFailed( String portfolio, ContractID contract, String message)
    {
        Map failed = (Map)pendingUpdates.failures.get( portfolio);
        if ( failed == null)
        {
            failed = new HashMap();
            pendingUpdates.failures.put( portfolio, failed);
        }
        failed.put( Integer.valueOf( contract.getConid()), message);
    }

    /** The quantity of the position in the contract changed. */
    synchronized void positionSizeChanged( int conid)
    {
        Integer key = Integer.valueOf( conid);
        if ( !pendingUpdates.sizeChanges.contains( key))
            pendingUpdates.sizeChanges.add( key);
    }

    /** The portfolio's feed ended. */
    synchronized void portfolioSuspended( String portfolio)
    {
        ended.add( portfolio);
        pendingEvents.resumed.remove( portfolio);
        if ( !pendingEvents.suspended.contains( portfolio))
            pendingEvents.suspended.add( portfolio);
    }

    /** The portfolio has a feed; one whose feed had ended resumes. */
    synchronized void portfolioStarted( String portfolio)
    {
        if ( !ended.remove( portfolio))
            return;
        pendingEvents.suspended.remove( portfolio);
        if ( !pendingEvents.resumed.contains( portfolio))
            pendingEvents.resumed.add( portfolio);
    }

    /**
     * Position changes: per portfolio the positions (conid to ContractID) waiting for their
     * contracts and the ones (conid to message) that failed, the contracts (Instrument2) that
     * arrived, and the conids (Integer) whose quantity changed.
     */
    static class PositionTracker
    {
        final HashMap resolving = new HashMap();
        final HashMap failures = new HashMap();
        final ArrayList resolved = new ArrayList();
        final ArrayList sizeChanges = new ArrayList();

        void clear()
        {
            resolving.clear();
            failures.clear();
            resolved.clear();
            sizeChanges.clear();
        }

        /** Takes the other's changes over; the other is empty afterwards. */
        void takeOver( PositionTracker pending)
        {
            resolving.putAll( pending.resolving);
            failures.putAll( pending.failures);
            resolved.addAll( pending.resolved);
            for ( int i = 0; i < pending.sizeChanges.size(); i++)
                if ( !sizeChanges.contains( pending.sizeChanges.get( i)))
                    sizeChanges.add( pending.sizeChanges.get( i));
            pending.clear();
        }
    }

    /** Portfolio changes: the names of the portfolios whose feed ended or started again. */
    static class PortfolioTracker
    {
        final List suspended = new ArrayList();
        final List resumed = new ArrayList();

        void clear()
        {
            suspended.clear();
            resumed.clear();
        }

        /** Takes the other's changes over; the other is empty afterwards. */
        void takeOver( PortfolioTracker pending)
        {
            suspended.addAll( pending.suspended);
            resumed.addAll( pending.resumed);
            pending.clear();
        }
    }

    /**
     * The positions whose extended attributes changed. No feed of this client reports extended
     * attributes of positions, so the list stays empty.
     */
    static class ExtAttrTracker
    {
        private final ArrayList changedPositions = new ArrayList();

        ArrayList getChangedPositions()
        {
            return changedPositions;
        }
    }
}
