package trader.order.proc;

/**
 * What the user asked for when an order was placed: that it goes out at once, or that it waits in
 * its page until it is transmitted.
 */
public enum OrderIntent {
    TRANSMIT,
    HOLD
}
