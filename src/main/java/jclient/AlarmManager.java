package jclient;

import java.util.Iterator;
import java.util.Set;

/**
 * Manages the price alarms set for instruments.
 *
 * @see Alarm
 */
public class AlarmManager
{
    /**
     * Limit value.
     */
    public static final int limit = 1000;

    /**
     * Registry of the active alarm triggers
     */
    private final TriggerRegistry listener;

    /**
     * The alarm scheduler
     */
    private final AlarmScheduler scheduler;

    /**
     * State flag, flipped on every check
     */
    private boolean enabled;

    /**
     * The checking thread, started with the first registered trigger
     */
    private AlarmThread thread;

    /**
     * The singleton is fetched on each call rather than kept in a field.
     */
    private AppContext getContext()
    {
        return AppContext.getInstance();
    }

    /**
     * The alarm hotkeys act on the manager itself: it flushes and applies the alarms.
     */
    public AlarmManager getPanel()
    {
        return this;
    }

    /**
     * Flushes the scheduler.
     */
    public void flush()
    {
        scheduler.flush();
    }

    /**
     * Registers a security for alarm management.
     *
     * @param security
     *         the instrument
     */
    public void addOrder(Instrument2 security)
    {
        scheduler.add(security);
    }

    /**
     * Allocates a new <code>AlarmManager</code> object.
     */
    public AlarmManager()
    {
        // No checking thread exists yet; the first registerTrigger starts it.
        listener = new TriggerRegistry(this);
        enabled = true;
        scheduler = new AlarmScheduler();
    }

    /**
     * Registers a listener for alarm triggers and starts the checking thread if needed.
     *
     * @param target
     *         the listener for the alarm triggers
     */
    public void registerTrigger(Triggerable target)
    {
        // Adding the trigger and starting the thread share one lock, so at most one AlarmThread is
        // ever created.
        synchronized (jutils.AdjustmentSettings.getLock())
        {
            listener.add(target);
            if (thread == null)
            {
                thread = new AlarmThread(this);
                thread.start();
            }
        }
    }

    /**
     * Unregisters the alarm trigger listeners
     */
    public void unregisterTriggers()
    {
        synchronized (jutils.AdjustmentSettings.getLock())
        {
            // Clearing leaves the thread running, and since thread stays non-null, later
            // registrations never start another.
            listener.clear();
        }
    }

    /**
     * Checks the registered triggers, raises an alert if any fired and flips the state flag.
     */
    private void toggleState()
    {
        boolean bypassChecks = AppContext.bypassChecks;

        synchronized (jutils.AdjustmentSettings.getLock())
        {
            // update receives the flag, which alternates between calls. An alert needs update's
            // result and isTriggered to both be true.
            boolean result = listener.update(enabled);
            if (!bypassChecks)
            {
                result = result && listener.isTriggered();
            }

            if (result)
            {
                getContext().getAlarmNotifier().alert();
            }

            if (!bypassChecks)
            {
                // The flag flips after every check, so successive checks see true, false, true,
                // and so on.
                enabled = !enabled;
            }
        }
    }

    /**
     * Creates/modifies the alarm settings for a specific security through the alarm dialog.
     *
     * @param order
     *         the instrument that alarms will be set for
     */
    public void applyAlarms(Instrument2 order)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        if (!bypassChecks)
        {
            // A null instrument is ignored, and feature use is only tracked for a real one.
            if (order == null)
            {
                return;
            }

            getContext().getFeatureTracker().track(feature.selector.SelectorFeature.ALARMS);
        }

        // Retrieve alarms specific to the current order
        // or create if necessary

        PriceMath pm = order.getPriceMath();
        jmarketrules.MarketRules qr = order.getMarketRules();
        Alarms al = pm.getAlarms();
        // Alarms are created on first use and stored in the PriceMath, so later calls edit the
        // same set. warningType is null when the order has no options.
        if (al == null)
        {
            jalrorio.OrderOptions op = order.getOrderOptions();
            String warningType = (op == null) ? null :
                op.getType().getName();
            al = new Alarms(this, order.getSymbol(),
                            order.getMarketInfo(), warningType, pm);
            pm.setAlarms(al);
        }

        // Show the dialog and check whether it was confirmed

        veldaren.AlarmDialog dd =
            new veldaren.AlarmDialog(getContext().getMainFrame(), al, qr, order);
        boolean accepted = dd.showDialog();
        if (!bypassChecks)
        {
            // A cancelled dialog applies nothing.
            if (!accepted)
            {
                return;
            }

            if (bypassChecks)
            {
                al.attach(pm);
                pm.fireChanged();
                return;
            }

            accepted = al.isEnabled();
        }

        // Even after the dialog is accepted, the alarms are refreshed and attached only if the set
        // is enabled.
        if (!accepted)
        {
            return;
        }

        // Apply the edited alarms

        pm.refreshAlarms(al, 7);
        al.attach(pm);
        pm.fireChanged();
    }

    /**
     * Creates default alarm settings for every active instrument.
     *
     * @see PriceMath#getAlarms()
     */
    public void checkAllOrders()
    {
        boolean bypassChecks = AppContext.bypassChecks;

        Set instruments = getContext().getInstrumentRegistry().getInstruments();
        for (Iterator<Instrument2> it = instruments.iterator(); it.hasNext(); )
        {
            Instrument2 order = it.next();

            if (!bypassChecks)
            {
                // Only instruments active in the popup manager get default alarms.
                if (getContext().getPopupManager().isActive(order))
                {
                    createAlarms(order);
                }
            }
            else
            {
                createAlarms(order);
            }

            if (bypassChecks)
            {
                break;
            }
        }
    }

    /**
     * Creates default alarm settings for a specific order.
     *
     * @param order
     *         the order
     */
    private void createAlarms(Instrument2 order)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        PriceMath pm = order.getPriceMath();
        Alarms al = pm.getAlarms();
        Alarms alarms = al;

        if (!bypassChecks)
        {
            if (alarms == null)
            {
                al = new Alarms(this, order.getSymbol(),
                                order.getMarketInfo(), null, pm);
                pm.setAlarms(al);
            }

            alarms = al;
        }

        // Any existing alarm settings are cleared and replaced by the fixed defaults below. In
        // each pair, the upper alarm uses DIRECTIONS[1] and the lower one uses DIRECTIONS[0].
        alarms.clear();
        double notZero = 1e-9;
        al.setFirstUpper(new Alarm(4, Alarm.DIRECTIONS[1],
                           100D, true, order, notZero));
        al.setFirstLower(new Alarm(4, Alarm.DIRECTIONS[0],
                           1D, true, order, notZero));
        al.setSecondUpper(new Alarm(5, Alarm.DIRECTIONS[1],
                           100D, true, order, notZero));
        al.setSecondLower(new Alarm(5, Alarm.DIRECTIONS[0],
                           1D, true, order, notZero));
        al.setThirdUpper(new Alarm(7, Alarm.DIRECTIONS[1],
                           100D, true, order, notZero));
        al.setThirdLower(new Alarm(7, Alarm.DIRECTIONS[0],
                           1D, true, order, notZero));
        al.setLimitAlarm(new Alarm(22, Alarm.DIRECTIONS[0],
                           10000000D, true, order, notZero));
        al.setEnabled(true);

        Alarms dummy = al;
        if (!bypassChecks)
        {
            if (!dummy.isEnabled())
            {
                return;
            }

            dummy = al;
            pm.refreshAlarms(dummy, 7);
        }
        dummy.attach(pm);
    }

    /**
     * Logs the active alarms
     */
    public void logActiveAlarms()
    {
        // The registry's toString is logged as is.
        String state = listener.toString();
        jutils.AdjustmentSettings.log("active alarms " +
                               state);
    }

    static void runToggleState(AlarmManager manager)
    {
        manager.toggleState();
    }
}
