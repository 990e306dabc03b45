package trader.tab;

/**
 * Task that opens the fx trader once the restore of the workspace is over.
 */
class FxOpenRunnable implements Runnable {
    final TabbedWindowFactory factory;

    FxOpenRunnable(TabbedWindowFactory factory) {
        this.factory = factory;
    }

    public void run() {
        factory.openFxTrader();
    }
}
