package jalvatra;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.ExpandRequest;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

/**
 * The risk feed of one portfolio. It holds the quantity of each position and the contracts its
 * risk depends on. A contract added to the feed is pending until its definition arrives; while any
 * is pending a check runs, and when the back timer fires first the check ends with the contracts
 * that have arrived, each one's state logged.
 */
public class DependencyChecker implements JalvaTra
{
    static final int PENDING = 0;
    static final int RESOLVED = 1;
    static final int UNSUPPORTED = 2;
    static final int FAILED = 3;

    /** How long a check waits for missing contracts before it ends with what it has. */
    static final long CHECK_TIMEOUT = 30 * 1000L;

    private final SubscriptionManager manager;

    private final String portfolio;

    private final Object lock = new Object();

    /** DependencyKey to its state as an Integer. */
    private final Map dependencies = new HashMap();

    /** Conid (Integer) to the quantity (Double) of the position. */
    private final Map quantities = new HashMap();

    private DependencyCheckBackTimer backTimer;

    /** True from the first pending contract until the check ends. */
    private boolean checking;

    private boolean disposed;

    DependencyChecker( SubscriptionManager manager, String portfolio)
    {
        this.manager = manager;
        this.portfolio = portfolio;
    }

    String getPortfolioName()
    {
        return portfolio;
    }

    public void addPosition( ExpandRequest position)
    {
        setQuantity( position.getConid(), position.getQuantity());
    }

    /** The observers of the risk positions hear of the change (outside the feed's lock). */
    public void setQuantity( int conid, double quantity)
    {
        synchronized ( lock)
        {
            quantities.put( Integer.valueOf( conid), Double.valueOf( quantity));
        }
        manager.getEngine().positionSizeChanged( conid);
        manager.requestNotify();
    }

    public void adjustPosition( int conid, ExpandRequest position)
    {
        setQuantity( conid, position.getQuantity());
    }

    /**
     * The quantity of the feed's position in the contract; null when it holds none.
     */
    Double getQuantity( int conid)
    {
        synchronized ( lock)
        {
            return (Double)quantities.get( Integer.valueOf( conid));
        }
    }

    /**
     * The conids (Integer) of the feed's positions, as a copy.
     */
    Set getConids()
    {
        synchronized ( lock)
        {
            return new HashSet( quantities.keySet());
        }
    }

    /**
     * A contract already known to the feed keeps its state; a new one is pending and starts a
     * check.
     */
    public void addContract( ContractID contract)
    {
        synchronized ( lock)
        {
            DependencyKey key = new DependencyKey( String.valueOf( contract.getConid()), contract.getConid());
            if ( dependencies.containsKey( key))
                return;
            dependencies.put( key, Integer.valueOf( PENDING));
            startCheck();
        }
        manager.getEngine().positionResolving( portfolio, contract);
        manager.requestNotify();
    }

    /**
     * The contract is resolved and is logged under its symbol from now on. The check ends once
     * no contract is pending.
     */
    public void updateContract( Instrument2 contract)
    {
        synchronized ( lock)
        {
            DependencyKey key = new DependencyKey( contract.getSymbol(), contract.getConid());
            if ( !dependencies.containsKey( key))
                return;
            dependencies.remove( key);
            dependencies.put( key, Integer.valueOf( RESOLVED));
            if ( checking && !hasPending())
                finishCheck();
        }
        manager.getEngine().positionResolved( contract);
        manager.requestNotify();
    }

    /**
     * Checks every contract again; pending ones start a new check.
     */
    public void recalculate()
    {
        synchronized ( lock)
        {
            for ( Iterator i = dependencies.keySet().iterator(); i.hasNext();)
                checkDependency( (DependencyKey)i.next());
            if ( hasPending())
                startCheck();
            else if ( checking)
                finishCheck();
        }
    }

    /**
     * Ends the feed: a running check is stopped and nothing is checked again.
     */
    void dispose()
    {
        synchronized ( lock)
        {
            disposed = true;
            if ( backTimer != null)
            {
                backTimer.cancel();
                backTimer = null;
            }
        }
    }

    private boolean hasPending()
    {
        for ( Iterator i = dependencies.values().iterator(); i.hasNext();)
            if ( ((Integer)i.next()).intValue() == PENDING)
                return true;
        return false;
    }

    private void startCheck()
    {
        if ( disposed || checking)
            return;
        checking = true;
        DependencyCheckBackTimer timer = new DependencyCheckBackTimer( this);
        if ( manager.schedule( timer, CHECK_TIMEOUT))
            backTimer = timer;
    }

    /**
     * A pending contract that the manager was told is unsupported, or failed, for this portfolio
     * takes that state.
     */
    private void checkDependency( DependencyKey key)
    {
        Integer state = (Integer)dependencies.get( key);
        if ( state == null || state.intValue() != PENDING)
            return;
        if ( manager.isUnsupported( portfolio, key.getId()))
            dependencies.put( key, Integer.valueOf( UNSUPPORTED));
        else if ( manager.hasError( portfolio, key.getId()))
            dependencies.put( key, Integer.valueOf( FAILED));
    }

    private void finishCheck()
    {
        checking = false;
        if ( backTimer != null)
        {
            backTimer.cancel();
            backTimer = null;
        }
        int resolved = 0;
        for ( Iterator i = dependencies.values().iterator(); i.hasNext();)
            if ( ((Integer)i.next()).intValue() == RESOLVED)
                resolved++;
        AdjustmentSettings.info( "Dependency check of " + portfolio + " finished: " + resolved + " of "
                + dependencies.size() + " contracts resolved");
    }

    private static String describe( int state)
    {
        switch ( state)
        {
            case PENDING:
                return "pending";
            case RESOLVED:
                return "resolved";
            case UNSUPPORTED:
                return "unsupported";
            case FAILED:
                return "failed";
            default:
                return "unknown (" + state + ")";
        }
    }

    // ---- accessors for the back timer of this package

    static boolean isDisposed( DependencyChecker owner)
    {
        return owner.disposed;
    }

    static Object getLock( DependencyChecker owner)
    {
        return owner.lock;
    }

    static Map getDependencies( DependencyChecker owner)
    {
        return owner.dependencies;
    }

    static void checkDependency( DependencyChecker owner, DependencyKey key)
    {
        owner.checkDependency( key);
    }

    static String describeState( DependencyChecker owner, int state)
    {
        return describe( state);
    }

    static void setBackTimer( DependencyChecker owner, DependencyCheckBackTimer timer)
    {
        owner.backTimer = timer;
    }

    static void finishCheck( DependencyChecker owner)
    {
        owner.finishCheck();
    }
}
