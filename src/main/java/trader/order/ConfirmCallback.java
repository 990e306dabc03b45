package trader.order;

/**
 * Runs a submission that waited for the user's confirmation.
 */
interface ConfirmCallback {
    void submit(boolean confirm);
}
