/*
 * When run, removes its AccountSelectionUpdater from the account manager's notifier, so that
 * updater reacts to a single notification.
 */
package jalrotor;

import jclient.AppContext;

class AccountSelectionRunnable implements Runnable
{
    final AccountSelectionUpdater updater;

    AccountSelectionRunnable(AccountSelectionUpdater updater)
    {
        this.updater = updater;
    }

    public void run()
    {
        AppContext.instance().getAccountManager().getNotifier().removeListener(updater);
    }
}
