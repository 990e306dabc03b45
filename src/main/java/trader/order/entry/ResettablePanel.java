package trader.order.entry;

/**
 * A part of the order ticket that can drop what was typed into it and show its order again.
 */
interface ResettablePanel {
    /** Shows the order again as it stands, dropping what was typed. */
    void resetTicket();

    static void reset(ResettablePanel host) {
        host.resetTicket();
    }
}
