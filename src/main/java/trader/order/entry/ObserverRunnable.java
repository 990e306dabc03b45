package trader.order.entry;

/**
 * Runs the owner panel's updateButtonStates call.
 */
class ObserverRunnable implements Runnable {

    final RefreshObserver owner;

    ObserverRunnable(RefreshObserver owner) {
        this.owner = owner;
    }

    /**
     * owner.owner is the OrderEntryPanel held by the RefreshObserver.
     */
    public void run() {
        owner.owner.updateEnabledStates();
    }
}
