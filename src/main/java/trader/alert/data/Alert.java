package trader.alert.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import ji18n.Language;
import jclient.AppContext;
import jclient.Order;
import jclient.Triggerable;
import jfix.FixOrderState;
import jutils.AdjustmentSettings;
import jutils.SimpleDate;

/**
 * One alert of the user: the contract it watches, its order state at the server, whether it was
 * triggered and acknowledged, and its expiry and repeat options. Listeners are told of each
 * change.
 */
public class Alert {

    /** Time in force: good till cancelled. */
    public static final char GTC = '1';
    /** Time in force: good till the expiry date. */
    public static final char GTD = '6';

    /** Listeners told whenever any alert is raised. */
    private static final List raiseListeners = new ArrayList();
    /** Every alert still in use, so that raise can find the alerts of an order. */
    private static final Set registry = Collections.newSetFromMap(new WeakHashMap());

    private final AppContext client;
    private final List listeners = new ArrayList();
    private String name;
    private String symbol;
    private String message;
    private FixOrderState orderState = FixOrderState.NEW;
    private boolean submitted;
    private boolean accepted;
    private boolean suspended;
    private boolean triggered;
    private boolean acknowledged = true;
    private boolean modified;
    private boolean deleted;
    private boolean resent;
    private boolean expired;
    private boolean repeating;
    private boolean outsideRth;
    private boolean playSound;
    private String customSound;
    private SoundType sound;
    private boolean soundOn = true;
    private char timeInForce = GTC;
    private SimpleDate expiryDate;
    private double progress = -1;
    private Triggerable triggerable;
    private final List orders = new ArrayList();
    /** The conditions that trigger the alert. */
    private AlertSettings conditions = new AlertSettings();
    private Date time = new Date();
    /** The id the server keeps the alert under; null until it is first sent. */
    private String id;
    /** Of a condition: what the wizard filled in (its kind, contract and value). */
    private AlertRecord record;

    public Alert(AppContext client, String name) {
        this.client = client;
        this.name = name;
        synchronized (registry) {
            registry.add(this);
        }
    }

    public AppContext getClient() {
        return client;
    }

    public synchronized String getName() {
        return name;
    }

    public void setName(String name) {
        synchronized (this) {
            if (AdjustmentSettings.equalsText(this.name, name)) {
                return;
            }
            this.name = name;
            modified = true;
        }
        fireUpdated();
    }

    /** The name, or the symbol for an alert without a name. */
    public synchronized String getDisplayName() {
        return name != null && name.trim().length() > 0 ? name : (symbol == null ? "" : symbol);
    }

    public synchronized String getId() {
        return id;
    }

    public synchronized void setId(String id) {
        this.id = id;
    }

    public synchronized AlertRecord getRecord() {
        return record;
    }

    /** The condition takes what the wizard filled in. */
    public void setRecord(AlertRecord record) {
        synchronized (this) {
            this.record = record;
            modified = true;
        }
        fireUpdated();
    }

    public synchronized String getSymbol() {
        return symbol;
    }

    public synchronized void setSymbol(String symbol) {
        this.symbol = symbol;
        modified = true;
    }

    /** The message shown when the alert triggers. */
    public synchronized String getMessage() {
        return message;
    }

    public synchronized void setMessage(String message) {
        this.message = message;
        modified = true;
    }

    // state at the server

    public synchronized FixOrderState getOrderState() {
        return orderState;
    }

    /** Takes a state the server reported; a live or final state means the server accepted it. */
    public void setOrderState(FixOrderState state) {
        synchronized (this) {
            orderState = state;
            submitted = true;
            if (state != null && (state.isLive() || state.isFinal())) {
                accepted = accepted || state.isLive();
            }
        }
        fireUpdated();
    }

    /** Never sent to the server yet. */
    public synchronized boolean isNew() {
        return !submitted;
    }

    public synchronized boolean isPending() {
        return orderState != null && orderState.isPending();
    }

    public synchronized boolean isActive() {
        return orderState != null && orderState.isLive() && !suspended;
    }

    public synchronized boolean isFinished() {
        return orderState != null && orderState.isFinal();
    }

    public synchronized boolean isAccepted() {
        return accepted;
    }

    public synchronized boolean hasUnknownState() {
        return orderState == null;
    }

    public synchronized boolean isSuspended() {
        return suspended;
    }

    public void setSuspended(boolean suspended) {
        synchronized (this) {
            this.suspended = suspended;
        }
        fireUpdated();
    }

    /** Expired: marked so by the server, or past its expiry date while good till date. */
    public synchronized boolean isExpired() {
        if (expired) {
            return true;
        }
        return timeInForce == GTD && expiryDate != null && expiryDate.getDate() != null
                && expiryDate.getDate().before(new Date());
    }

    public void setExpired(boolean expired) {
        synchronized (this) {
            this.expired = expired;
        }
        fireUpdated();
    }

    public synchronized boolean isModified() {
        return modified;
    }

    public synchronized void setModified(boolean modified) {
        this.modified = modified;
    }

    public synchronized boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        synchronized (this) {
            this.deleted = deleted;
        }
        fireUpdated();
    }

    /** Sent again to the server after a reconnect; its message dialog offers no resend. */
    public synchronized boolean isResent() {
        return resent;
    }

    public synchronized void setResent(boolean resent) {
        this.resent = resent;
    }

    // triggering

    /** When the alert was made or, once triggered, when it last triggered. */
    public synchronized Date getTime() {
        return time;
    }

    public synchronized boolean isTriggered() {
        return triggered;
    }

    public synchronized boolean isUnacknowledged() {
        return triggered && !acknowledged;
    }

    public boolean needsAcknowledge() {
        return isUnacknowledged();
    }

    /** The alert triggered: it waits for the user to acknowledge it, and its triggerable fires. */
    public void trigger() {
        Triggerable t;
        synchronized (this) {
            time = new Date();
            triggered = true;
            acknowledged = false;
            t = triggerable;
        }
        if (t != null) {
            t.trigger();
        }
        fireUpdated();
        fireRaised(this);
    }

    public void acknowledge() {
        synchronized (this) {
            if (acknowledged) {
                return;
            }
            acknowledged = true;
        }
        fireUpdated();
    }

    public synchronized void setTriggerable(Triggerable triggerable) {
        this.triggerable = triggerable;
    }

    public synchronized Triggerable getTriggerable() {
        return triggerable;
    }

    /** Share of the conditions met, in percent; negative while unknown. */
    public synchronized double getProgress() {
        return progress;
    }

    public synchronized boolean hasProgress() {
        return progress >= 0;
    }

    public void setProgress(double progress) {
        synchronized (this) {
            this.progress = progress;
        }
        fireUpdated();
    }

    // orders

    /** Whether orders may be attached: not while the alert is finished or deleted. */
    public synchronized boolean acceptsOrders() {
        return !deleted && !(orderState != null && orderState.isFinal());
    }

    /** Attaches an order that is sent when the alert triggers. */
    public void addOrder(Order order) throws AlertException {
        if (!acceptsOrders()) {
            throw new AlertException(Language.get("Alert_no_orders"), this);
        }
        synchronized (this) {
            orders.add(order);
            modified = true;
        }
    }

    public synchronized List getOrders() {
        return new ArrayList(orders);
    }

    /** Triggers every alert that the order is attached to. */
    public static void raise(Order order) {
        List all;
        synchronized (registry) {
            all = new ArrayList(registry);
        }
        for (int i = 0; i < all.size(); i++) {
            Alert alert = (Alert) all.get(i);
            boolean holds;
            synchronized (alert) {
                holds = alert.orders.contains(order);
            }
            if (holds) {
                alert.trigger();
            }
        }
    }

    public static void addRaiseListener(AlertChangeListener listener) {
        synchronized (raiseListeners) {
            if (!raiseListeners.contains(listener)) {
                raiseListeners.add(listener);
            }
        }
    }

    public static void removeRaiseListener(AlertChangeListener listener) {
        synchronized (raiseListeners) {
            raiseListeners.remove(listener);
        }
    }

    private static void fireRaised(Alert alert) {
        List copy;
        synchronized (raiseListeners) {
            copy = new ArrayList(raiseListeners);
        }
        for (int i = 0; i < copy.size(); i++) {
            ((AlertChangeListener) copy.get(i)).onAlert(alert);
        }
    }

    // options

    public synchronized char getTimeInForce() {
        return timeInForce;
    }

    public synchronized void setTimeInForce(char timeInForce) {
        this.timeInForce = timeInForce;
        modified = true;
    }

    public synchronized SimpleDate getExpiryDate() {
        return expiryDate;
    }

    public synchronized void setExpiryDate(SimpleDate expiryDate) {
        this.expiryDate = expiryDate;
        modified = true;
    }

    public synchronized AlertSettings getConditions() {
        return conditions;
    }

    /** Takes the conditions over; null leaves the alert with none. */
    public void setConditions(AlertSettings conditions) {
        synchronized (this) {
            this.conditions = conditions == null ? new AlertSettings() : conditions;
            modified = true;
        }
        fireUpdated();
    }

    /** An alert with an expiry date stops at a time of its own. */
    public synchronized boolean hasAnyTimeCondition() {
        return timeInForce == GTD && expiryDate != null;
    }

    /** Repeat and outside-hours options may be changed only before the alert is sent. */
    public synchronized boolean canEditOptions() {
        return !submitted || (orderState != null && !orderState.isFinal() && !orderState.isPending());
    }

    public synchronized boolean isRepeating() {
        return repeating;
    }

    public synchronized void setRepeating(boolean repeating) {
        this.repeating = repeating;
        modified = true;
    }

    public synchronized boolean isOutsideRth() {
        return outsideRth;
    }

    public synchronized void setOutsideRth(boolean outsideRth) {
        this.outsideRth = outsideRth;
        modified = true;
    }

    public synchronized boolean isPlaySound() {
        return playSound;
    }

    public synchronized void setPlaySound(boolean playSound) {
        this.playSound = playSound;
        modified = true;
    }

    public synchronized String getCustomSound() {
        return customSound;
    }

    public synchronized void setCustomSound(String customSound) {
        this.customSound = customSound;
        modified = true;
    }

    public synchronized SoundType getSound() {
        return sound;
    }

    public synchronized void setSound(SoundType sound) {
        this.sound = sound;
        modified = true;
    }

    /** False while the alert's sound is muted. */
    public synchronized boolean isSoundOn() {
        return soundOn;
    }

    public synchronized void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        modified = true;
    }

    public synchronized boolean isPlayCustomSound() {
        return playSound && customSound != null && customSound.length() > 0;
    }

    /**
     * Checks that the alert can be sent: it needs a contract (a time interval condition none), and
     * a good till date alert a date.
     */
    public void validate() throws AlertException {
        if (AdjustmentSettings.isEmpty(getSymbol()) && !(getRecord() instanceof IntervalAlertRecord)) {
            throw new AlertException(Language.get("Alert_no_contract"), this);
        }
        if (getTimeInForce() == GTD && (getExpiryDate() == null || !getExpiryDate().isValid())) {
            throw new AlertException(Language.get("Alert_no_expiry_date"), this);
        }
    }

    /** A new, unsent alert with the same name, contract and options. */
    public Alert copy() {
        Alert copy = new Alert(getClient(), getName());
        synchronized (this) {
            copy.symbol = symbol;
            copy.message = message;
            copy.timeInForce = timeInForce;
            copy.expiryDate = expiryDate;
            copy.repeating = repeating;
            copy.outsideRth = outsideRth;
            copy.playSound = playSound;
            copy.customSound = customSound;
            copy.sound = sound;
            copy.soundOn = soundOn;
            copy.modified = modified;
            copy.conditions = conditions.copy(true);
            copy.record = record;
        }
        return copy;
    }

    // listeners

    public synchronized void addListener(AlertListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(AlertListener listener) {
        listeners.remove(listener);
    }

    public void addAlertListener(AlertListener listener) {
        addListener(listener);
    }

    public void removeAlertListener(AlertListener listener) {
        removeListener(listener);
    }

    protected void fireUpdated() {
        List copy;
        synchronized (this) {
            copy = new ArrayList(listeners);
        }
        for (int i = 0; i < copy.size(); i++) {
            ((AlertListener) copy.get(i)).onAlertUpdated(this);
        }
    }

    public String toString() {
        return getDisplayName();
    }
}
