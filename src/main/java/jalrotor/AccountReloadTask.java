package jalrotor;

/**
 * Reloads the account and group items of a selector once the groups have changed; runs on the
 * event dispatch thread.
 */
class AccountReloadTask implements Runnable {
    final ViewRefreshListener listener;

    AccountReloadTask(ViewRefreshListener listener) {
        this.listener = listener;
    }

    public void run() {
        AccountSelector.reloadAccountsOf(listener.selector);
    }
}
