/*
 * An immutable pair of a hedge error type and its message, as built by HedgeContractWaiter when a
 * lookup fails.
 */
package optionmodel.order;

import optionmodel.order.VolatilityHedgingMgr.HedgeECErrorType;

public class HedgeECError {
    public String getMessage() {
        return message;
    }

    public HedgeECErrorType getErrorType() {
        return errorType;
    }

    private final HedgeECErrorType errorType;
    private final String message;

    public HedgeECError(HedgeECErrorType errorType, String message) {
        this.errorType = errorType;
        this.message = message;
    }
}
