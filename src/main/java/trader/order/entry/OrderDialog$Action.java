package trader.order.entry;

/**
 * How the order entry window was closed: its order accepted, cancelled, or accepted and
 * transmitted at once.
 */
public enum OrderDialog$Action {
    ACCEPT,
    CANCEL,
    TRANSMIT
}
