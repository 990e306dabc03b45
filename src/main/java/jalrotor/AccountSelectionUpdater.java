/*
 * Listens for account value changes on behalf of one AccountSelection. It sets that selection's
 * target to the loaded Group of the same name, or to the ALL tag value when no such group exists,
 * and then queues its own removal as a listener.
 */
package jalrotor;

import jclient.AppContext;

import jfa.groups.Group;

class AccountSelectionUpdater implements trader.account.ValueListener
{
    final AccountSelection selection;

    AccountSelectionUpdater(AccountSelection selection)
    {
        this.selection = selection;
    }

    // reloads the selection once, then unregisters itself
    public void valueChanged()
    {
        loadSelection();
        // Removal is handed to runLater rather than done during this callback.
        jutils.AdjustmentSettings.runLater(new AccountSelectionRunnable(this));
    }

    private void loadSelection()
    {
        Group group = (Group) AppContext.instance().getAccountManager().getGroups().get(AccountSelection.getTarget(selection).toString());

        if (group != null)
        {
            AccountSelection.setTarget(selection, group);
            return;
        }
        AccountSelection.setTarget(selection, trader.common.tag.Tags.ALL.value());
    }
}
