package optionmodel.order;

import jclient.Instrument2;

/**
 * A hedge contract lookup that a caller waits on: the answer of a {@link HedgeContractWaiter},
 * which may be cancelled so that a late answer is dropped.
 */
class HedgeContractRequest extends HedgeContractWaiter {

    private boolean cancelled;

    HedgeContractRequest(DeltaHedger hedger, HedgerAccessTag tag) {
        super(hedger, tag);
    }

    public Instrument2 getContract() {
        return getResult();
    }

    /**
     * Wakes the waiting caller; later answers are ignored.
     */
    public synchronized void cancel() {
        cancelled = true;
        notifyAll();
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized void onUnderlying(Instrument2 hc) {
        if (!cancelled) {
            super.onUnderlying(hc);
        }
    }

    static HedgeECError getError(HedgeContractRequest request) {
        return errorOf(request);
    }
}
