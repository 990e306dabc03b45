package trader.order;

/**
 * Why the client asks to cancel an order; logged with the cancel request.
 */
public enum CancelReason {
    USER,
    RECOVERY
}
