package trader.order.entry;

/**
 * Brings the cross section up to date with the side of the ticket, once the events already queued
 * have run.
 */
class RefreshRunnable implements Runnable {
    final CrossOrderPanel owner;

    RefreshRunnable(CrossOrderPanel owner) {
        this.owner = owner;
    }

    public void run() {
        CrossOrderPanel.callSideChanged(owner);
    }
}
