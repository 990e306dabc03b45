package jalrotor;

/**
 * Reloads the account and group items of a selector once the groups have changed; runs on the
 * event dispatch thread.
 */
class ClearingComparator implements Runnable {
    final ViewRefreshListener listener;

    ClearingComparator(ViewRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        AccountSelector.reloadAccountsOf(listener.selector);
    }
}
