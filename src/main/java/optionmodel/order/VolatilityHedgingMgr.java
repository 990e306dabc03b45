package optionmodel.order;

/**
 * Hedging of volatility orders: the kinds of failure when the hedge contract of an order is
 * looked up.
 */
public final class VolatilityHedgingMgr {

    /**
     * Why no hedge contract was found; NONE when one was.
     */
    public enum HedgeECErrorType {
        NONE,
        NO_PERMISSION,
        TIME_OUT,
        REJECT
    }

    private VolatilityHedgingMgr() {
    }

    /**
     * The kind of failure of a lookup result; NONE without an error.
     */
    public static HedgeECErrorType errorTypeOf(HedgeECResult result) {
        return result == null || result.getError() == null ? HedgeECErrorType.NONE : result.getError().getErrorType();
    }
}
