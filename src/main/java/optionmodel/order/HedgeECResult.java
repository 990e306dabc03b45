/*
 * An immutable result of a hedge-contract lookup, holding the underlying and an error. Either may
 * be null.
 */
package optionmodel.order;

import jclient.Instrument2;

import optionmodel.order.VolatilityHedgingMgr.HedgeECErrorType;

public class HedgeECResult {
    public HedgeECResult(Instrument2 underlying, HedgeECError error) {
        this.underlying = underlying;
        this.error = error;
    }

    public boolean isNoPermission() {
        // A null error counts as "not a permission failure".
        return (error != null && error.getErrorType() == HedgeECErrorType.NO_PERMISSION);
    }

    public Instrument2 getUnderlying() {
        return underlying;
    }

    public HedgeECError getError() {
        return error;
    }

    private final Instrument2 underlying;
    private final HedgeECError error;
}
