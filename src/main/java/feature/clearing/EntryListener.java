package feature.clearing;

import jalrotor.AccountInfo;
import jalrotor.AccountListener;
import jalrotor.AccountOrGroup;
import jalrotor.AccountType2;
import jalrotor.CurrencyPosition;

/**
 * Fills the entry list of an AccountEntryFiller as the account manager reports accounts: each
 * account not yet in the list gets its entries once. Groups and positions add nothing.
 */
final class EntryListener implements AccountListener
{
    final EntryList entries;

    EntryListener(final EntryList entries)
    {
        this.entries = entries;
    }

    public void onAccountChanged(final AccountInfo account)
    {
        if (account != null) {
            addAccount(account.getId());
        }
    }

    public void onAccountUpdated(final AccountOrGroup account, final boolean rowDisplayed)
    {
        if (!account.isGroup()) {
            addAccount(account.getName());
        }
    }

    public void onAccountsUpdated(final AccountOrGroup[] accounts)
    {
        for (int i = 0; i < accounts.length; i++) {
            onAccountUpdated(accounts[i], false);
        }
    }

    public void onPositionUpdated(final CurrencyPosition position, final AccountType2 type)
    {
    }

    private void addAccount(final String account)
    {
        synchronized (entries) {
            if (account != null && !entries.contains(account)) {
                AccountEntryFiller.addEntries(entries, account);
            }
        }
    }
}
