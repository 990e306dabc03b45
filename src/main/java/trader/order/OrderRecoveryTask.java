package trader.order;

/**
 * Runs the recovery of the saved orders on the event thread, once every execution report has
 * been matched.
 */
class OrderRecoveryTask implements Runnable {
    final OrderRecovery recovery;

    OrderRecoveryTask(OrderRecovery recovery) {
        this.recovery = recovery;
    }

    public void run() {
        OrderRecovery.performRecovery(this.recovery);
    }
}
