package jalvatra;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.api.FormattedDouble;
import jalvatra.api.RiskPositionObserverITF;
import jalvatra.api.VarSummaryType;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

import riskenv.ia.BrabeToIf;

/**
 * Keeps the risk feeds of the analysed portfolios, the contracts each listener is subscribed to,
 * the engine that tells the observers of the risk positions what changed, and what could not be
 * resolved for each portfolio. Its timer runs between start and stop.
 */
public class SubscriptionManager
{
    /** How the value at risk of several positions is summed. */
    public static VarSummaryType varType = VarSummaryType.PERFECTCORRELATION;

    private static SubscriptionManager instance;

    private final Subscriptions subscriptions = new Subscriptions();

    private final List feeds = new ArrayList();

    /** How long reported changes gather before the observers hear of them, in ms. */
    static final long NOTIFY_DELAY = 500L;

    /** Takes the changes of positions and portfolios and tells the observers of the risk positions. */
    private final RiskPositionEngine engine = new RiskPositionEngine();

    private boolean notifyScheduled;

    /** Portfolio name to the set of conids (Integer) it holds that the risk feed does not support. */
    private final Map unsupported = new HashMap();

    /** Portfolio name to a map of conid (Integer) to the error reported for it. */
    private final Map errors = new HashMap();

    /** Scenario id to the Scenario subscribed under it; the timer's tasks change it too. */
    private final Map scenarios = Collections.synchronizedMap( new HashMap());

    /** The ids of the scenarios that were unsubscribed. */
    private final Set unsubscribed = Collections.synchronizedSet( new HashSet());

    private Timer timer;

    public static synchronized SubscriptionManager getInstance()
    {
        if ( instance == null)
            instance = new SubscriptionManager();
        return instance;
    }

    /**
     * A new risk feed for the analysis of one portfolio.
     */
    public synchronized DependencyChecker createJalvaTra( BrabeToIf model)
    {
        DependencyChecker feed = new DependencyChecker( this, model.getPortfolio().getName());
        feeds.add( feed);
        engine.portfolioStarted( feed.getPortfolioName());
        requestNotify();
        return feed;
    }

    public Subscriptions getSubscriptions()
    {
        return subscriptions;
    }

    /**
     * Ends the feeds of the portfolio and forgets what was reported for it.
     */
    public synchronized void removePortfolio( String name)
    {
        for ( Iterator i = feeds.iterator(); i.hasNext();)
        {
            DependencyChecker feed = (DependencyChecker)i.next();
            if ( AdjustmentSettings.sameText( name, feed.getPortfolioName()))
            {
                feed.dispose();
                i.remove();
            }
        }
        unsupported.remove( name);
        errors.remove( name);
        engine.portfolioSuspended( name);
        requestNotify();
    }

    public synchronized void reportUnsupported( Instrument2 contract, String portfolio)
    {
        Set conids = (Set)unsupported.get( portfolio);
        if ( conids == null)
        {
            conids = new HashSet();
            unsupported.put( portfolio, conids);
        }
        conids.add( Integer.valueOf( contract.getConid()));
    }

    public synchronized void reportError( ContractID conid, String message, String portfolio)
    {
        AdjustmentSettings.error( portfolio + ": contract " + conid + " failed: " + message);
        Map failed = (Map)errors.get( portfolio);
        if ( failed == null)
        {
            failed = new HashMap();
            errors.put( portfolio, failed);
        }
        failed.put( Integer.valueOf( conid.getConid()), message);
        engine.positionResolveFailed( portfolio, conid, message);
        requestNotify();
    }

    synchronized boolean isUnsupported( String portfolio, int conid)
    {
        Set conids = (Set)unsupported.get( portfolio);
        return conids != null && conids.contains( Integer.valueOf( conid));
    }

    synchronized boolean hasError( String portfolio, int conid)
    {
        Map failed = (Map)errors.get( portfolio);
        return failed != null && failed.containsKey( Integer.valueOf( conid));
    }

    /**
     * The quantity of each contract over all feeds, by conid (Integer).
     */
    public synchronized Map<Integer, FormattedDouble> getQuantities()
    {
        Map totals = new HashMap();
        for ( Iterator i = feeds.iterator(); i.hasNext();)
        {
            DependencyChecker feed = (DependencyChecker)i.next();
            for ( Iterator c = feed.getConids().iterator(); c.hasNext();)
            {
                Integer conid = (Integer)c.next();
                Double quantity = feed.getQuantity( conid.intValue());
                Double total = (Double)totals.get( conid);
                totals.put( conid, Double.valueOf( quantity.doubleValue() + (total == null ? 0.0 : total.doubleValue())));
            }
        }
        Map<Integer, FormattedDouble> result = new HashMap<Integer, FormattedDouble>();
        for ( Iterator i = totals.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry entry = (Map.Entry)i.next();
            Double total = (Double)entry.getValue();
            result.put( (Integer)entry.getKey(), new FormattedDouble( total, AdjustmentSettings.formatNumber( total.doubleValue())));
        }
        return result;
    }

    public synchronized void addRiskPositionObserver( RiskPositionObserverITF observer)
    {
        engine.addObserver( observer);
    }

    RiskPositionEngine getEngine()
    {
        return engine;
    }

    /**
     * The observers of the risk positions hear, shortly, of the changes reported; changes reported
     * meanwhile join the same round. Before start they wait for a later round.
     */
    synchronized void requestNotify()
    {
        if ( notifyScheduled || timer == null)
            return;
        notifyScheduled = true;
        timer.schedule( new TimerTask()
        {
            public void run()
            {
                synchronized ( SubscriptionManager.this)
                {
                    notifyScheduled = false;
                }
                engine.notifyObservers();
            }
        }, NOTIFY_DELAY);
    }

    public synchronized void start()
    {
        if ( timer == null)
            timer = new Timer( "JalvaTra", true);
    }

    /**
     * Stops the timer; checks that are waiting on it end without their back timer.
     */
    public synchronized void stop()
    {
        if ( timer == null)
            return;
        timer.cancel();
        timer = null;
        notifyScheduled = false;
    }

    /**
     * Runs the task after the delay, on the manager's timer; nothing runs before start.
     *
     * @return false when the manager is not started and the task will not run
     */
    synchronized boolean schedule( TimerTask task, long delay)
    {
        if ( timer == null)
        {
            AdjustmentSettings.warn( "JalvaTra not started, task not scheduled");
            return false;
        }
        timer.schedule( task, delay);
        return true;
    }

    static Map getScenarios( SubscriptionManager manager)
    {
        return manager.scenarios;
    }

    static Set getUnsubscribed( SubscriptionManager manager)
    {
        return manager.unsubscribed;
    }

    /**
     * The contracts each listener is subscribed to. A listener's subscriptions can be suspended
     * as a whole and restored later.
     */
    public static class Subscriptions
    {
        /** ContractID to the set of listeners subscribed to it. */
        private final Map byContract = new HashMap();

        /** Listener to the set of ContractIDs it holds while suspended. */
        private final Map suspended = new HashMap();

        public synchronized void subscribe( ContractID contract, JalvaTraListener listener)
        {
            Set held = (Set)suspended.get( listener);
            if ( held != null)
            {
                held.add( contract);
                return;
            }
            Set listeners = (Set)byContract.get( contract);
            if ( listeners == null)
            {
                listeners = new HashSet();
                byContract.put( contract, listeners);
            }
            listeners.add( listener);
        }

        public synchronized void unsubscribe( ContractID contract, JalvaTraListener listener)
        {
            Set held = (Set)suspended.get( listener);
            if ( held != null)
                held.remove( contract);
            Set listeners = (Set)byContract.get( contract);
            if ( listeners == null)
                return;
            listeners.remove( listener);
            if ( listeners.isEmpty())
                byContract.remove( contract);
        }

        /**
         * Suspends every subscription of the listener; subscribeAll restores them.
         */
        public synchronized void unsubscribeAll( JalvaTraListener listener)
        {
            Set held = (Set)suspended.get( listener);
            if ( held == null)
            {
                held = new HashSet();
                suspended.put( listener, held);
            }
            for ( Iterator i = byContract.entrySet().iterator(); i.hasNext();)
            {
                Map.Entry entry = (Map.Entry)i.next();
                Set listeners = (Set)entry.getValue();
                if ( listeners.remove( listener))
                    held.add( entry.getKey());
                if ( listeners.isEmpty())
                    i.remove();
            }
        }

        public synchronized void subscribeAll( JalvaTraListener listener)
        {
            Set held = (Set)suspended.remove( listener);
            if ( held == null)
                return;
            for ( Iterator i = held.iterator(); i.hasNext();)
                subscribe( (ContractID)i.next(), listener);
        }

        /**
         * Drops every subscription of the listener, suspended ones too.
         */
        public synchronized void removeListener( JalvaTraListener listener)
        {
            suspended.remove( listener);
            for ( Iterator i = byContract.values().iterator(); i.hasNext();)
            {
                Set listeners = (Set)i.next();
                listeners.remove( listener);
                if ( listeners.isEmpty())
                    i.remove();
            }
        }
    }
}
