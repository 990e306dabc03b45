/*
 * Runnable that starts the application context singleton when run, so startup can be scheduled
 * like any other task.
 */
package jclient;

class StartupRunnable implements Runnable {
    final MarketDataSubscription owner;

    StartupRunnable(MarketDataSubscription owner) {
        this.owner = owner;
    }

    public void run() {
        AppContext.getInstance().startup();
    }
}
