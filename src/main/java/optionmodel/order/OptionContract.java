/*
 * Wraps a Contract definition together with a parsed multiplier and a list of callbacks waiting
 * for its underlying. Most getters delegate to the definition. Contracts are equal by conid and
 * exchange, but sort by normalized expiry. The underlying is looked up in the instrument registry,
 * first by conid and exchange, then by the contract itself. A null contract or an EmptyContract
 * counts as empty.
 */
package optionmodel.order;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ConidExchangePair;
import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import elrelin.Contract;

import trader.common.data.PositionCallback;

/**
 * This is a wrapper for {@link Contract}
 * that provides additional functionality (e.g. retrieval of the underlying contract).
 */
public class OptionContract implements Comparable {

    public int getLotSize() {
        return secDef.getLotSize();
    }

    public String getSymbol() {
        return secDef.getSymbol();
    }

    public String getExchange() {
        return secDef.getExchange();
    }

    public String getCurrency() {
        return secDef.getCurrency();
    }

    public InstrumentType getSecType() {
        return secDef.getSecType();
    }

    public String getExpiry() {
        return secDef.getExpiry();
    }

    public ConidExchangePair getConidExchange() {
        // The pair is built from the conid and the exchange, the same two fields equals
        // compares.
        return new ConidExchangePair(getConid(), getExchange());
    }

    private final Contract secDef;
    private final double multiplier;

    public double getMultiplier() {
        return multiplier;
    }

    public int getConid() {
        return secDef.getConid();
    }

    public InstrumentType getInstrumentType() {
        return getSecType();
    }

    /**
     * Same as isEmptyContract: null and EmptyContract both count as empty.
     */
    public static boolean isEmpty(OptionContract ec) {
        return isEmptyContract(ec);
    }

    /**
     * Callbacks waiting for the underlying this contract is being looked up for.
     */
    private final List callbacks = new ArrayList();

    public synchronized void addCallback(PositionCallback cb) {
        callbacks.add(cb);
    }

    private synchronized List takeCallbacks() {
        // The list is copied and cleared under the lock. Each registered callback is then notified
        // at most once, and callbacks run outside the lock.
        List copy = new ArrayList(callbacks);
        callbacks.clear();
        return copy;
    }

    /**
     * Hands the underlying to every waiting callback, once.
     */
    public void deliverToCallbacks(Instrument2 underlying) {
        // A callback added while delivery is in progress is not notified now; it waits for the
        // next delivery or failure.
        for (Iterator it = takeCallbacks().iterator(); it.hasNext();) {
            ((PositionCallback) it.next()).onUnderlying(underlying);
        }
    }

    public void failCallbacks(String reason) {
        // Each waiting callback gets onError with the same reason and is removed.
        for (Iterator it = takeCallbacks().iterator(); it.hasNext();) {
            ((PositionCallback) it.next()).onError(reason);
        }
    }

    public double getStrike() {
        return secDef.getStrike();
    }

    public Contract getSecDef() {
        return secDef;
    }

    public OptionContract(Contract secDef) {
        this.secDef = secDef;
        // The multiplier defaults to 1 when the definition is null or has no multiplier text.
        double multiplierNew = 1;

        try {
            if (this.secDef != null) {
                if (AdjustmentSettings.isNotEmpty(this.secDef.getMultiplier())) {
                    // For example, "100" becomes 100.0. Unparseable text is logged and the default
                    // of 1 is kept.
                    multiplierNew = Double.parseDouble(this.secDef.getMultiplier());
                }
            }
        } catch (Exception e) {
            AdjustmentSettings.logError(e);
        }
        this.multiplier = multiplierNew;
    }

    public static boolean isEmptyContract(OptionContract ec) {
        // Both null and any EmptyContract subclass, such as NamedEmptyContract, count as empty.
        return ec == null || ec instanceof EmptyContract;
    }

    private AppContext getClient() {
        return (AppContext.getInstance());
    }

    /**
     * A shared placeholder; FuturesResolver caches it to record "no suitable futures".
     */
    public static final OptionContract EMPTY = new EmptyContract();

    public Instrument2 getUnderlying() {
        // The second lookup runs only if the first finds nothing; the result can still be null.
        Instrument2 underlying = getClient().getInstrumentRegistry().findInstrument(getConidExchange());
        if (underlying == null) {
            // fall back to a lookup by the contract itself
            underlying = this.getClient().getInstrumentRegistry().findInstrumentFor(this.secDef);
        }
        return underlying;
    }

    public void deliverUnderlying(PositionCallback cb) {
        // Delivers synchronously and passes on whatever the lookup returned, including null.
        cb.onUnderlying(getUnderlying());
    }

    public int compareExpiry(OptionContract optionContract) {
        // A missing definition compares as "". The order is the lexicographic order of the
        // normalized expiry strings.
        String e1 = (this.secDef == null ? "" : AdjustmentSettings.normalize(this.secDef.getExpiry()));
        String e2 = (optionContract.secDef == null ? "" : AdjustmentSettings.normalize(optionContract.secDef.getExpiry()));
        return e1.compareTo(e2);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Self-described instruments omit the "SYMBOL@EXCHANGE " prefix and rely only on the
        // type's description.
        if (getSecType() != InstrumentType.SELF_DESCRIBED) {
            builder.append(secDef.getSymbol());
            builder.append("@");
            builder.append(secDef.getExchange());
            builder.append(" ");
        }
        builder.append(secDef.getSecType().describe(secDef, true));
        return (builder.toString());
    }

    /**
     * Equality looks only at conid and exchange. Symbol, expiry and strike are not compared.
     */
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (obj instanceof OptionContract) {
            OptionContract oc = (OptionContract) obj;
            return (getConid() == oc.getConid() && AdjustmentSettings.equal(getExchange(), oc.getExchange()));
        }
        return false;
    }

    public static List filterContracts(List ecs, HedgingRules filter) {
        // Returns a new list in input order; the input list is not modified.
        List ret = new ArrayList();
        for (Iterator iter = ecs.iterator(); iter.hasNext(); ) {
            OptionContract ec = (OptionContract) iter.next();
            if (filter.accept(ec)) {
                ret.add(ec);
            }
        }
        return (ret);
    }

    public int compareTo(Object o) {
        // Ordering uses expiry alone, and any argument that is not an OptionContract throws
        // ClassCastException.
        return compareExpiry((OptionContract) o);
    }
}
