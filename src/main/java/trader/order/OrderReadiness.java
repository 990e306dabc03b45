package trader.order;

/**
 * Whether the order store behind a hotkey check is ready for the orders the check lets through.
 */
public final class OrderReadiness {

    private OrderReadiness() {
    }

    /**
     * A store that is itself a check answers for itself; a plain store takes orders at any time.
     */
    public static boolean isReady(OrderDb store) {
        if (store instanceof OrderCheck) {
            return ((OrderCheck) store).isReady();
        }
        return store != null;
    }
}
