/*
 * Collects the outcome of a hedge-contract lookup: either the underlying instrument or an error.
 * Every callback runs under this object's lock and calls notifyAll, so a thread waiting on this
 * object wakes once a result or error is set.
 */
package optionmodel.order;

import jclient.Instrument2;

import ji18n.Language;

import jutils.AdjustmentSettings;

import optionmodel.order.VolatilityHedgingMgr.HedgeECErrorType;

class HedgeContractWaiter implements HedgeListener {
    private HedgeContractWaiter(DeltaHedger hcReq) {
        this.hcReq = hcReq;
    }

    /**
     * Returns null until onUnderlying has run, including after an error.
     */
    public synchronized Instrument2 getResult() {
        return hedgeContract;
    }

    private void setError(HedgeECErrorType errorType, String reason) {
        error = new HedgeECError(errorType, reason);
    }

    private HedgeECError getError() {
        return error;
    }

    public synchronized void onNoPermission() {
        setError(HedgeECErrorType.NO_PERMISSION,
                Language.get("Hedge_No_Permission"));
        // notifyAll needs the monitor, which this synchronized method holds.
        notifyAll();
    }

    public synchronized void onTimeout() {
        failWith(HedgeECErrorType.TIME_OUT, "Query Timed Out");
    }

    public synchronized void onRejected(String string) {
        failWith(HedgeECErrorType.REJECT, string);
    }

    private void failWith(HedgeECErrorType errorType, String reason) {
        // The stored message is always the generic localized text; the specific reason only goes
        // to the log.
        setError(errorType, Language.get("No_Hedge_Contract"));
        AdjustmentSettings.logWarning(reason);
        notifyAll();
    }

    public synchronized void onUnderlying(Instrument2 hc) {
        hedgeContract = hc;
        notifyAll();
    }

    /**
     * The tag argument is unused; this constructor only forwards to the private one.
     */
    HedgeContractWaiter(DeltaHedger hcReq, HedgerAccessTag tag) {
        this(hcReq);
    }

    static HedgeECError errorOf(HedgeContractWaiter waiter) {
        return waiter.getError();
    }

    final DeltaHedger hcReq;
    private Instrument2 hedgeContract;
    private HedgeECError error;
}
