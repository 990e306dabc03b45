package trader.common;

import java.util.List;

import javax.swing.JComboBox;

import jclient.AppContext;

/**
 * Fills account combo boxes with the trading accounts of the session.
 */
public class AccountComboHelper
{
    private AccountComboHelper()
    {
    }

    /** Lists the trading accounts and selects the session's account. */
    public static void populate(JComboBox box)
    {
        AppContext context = AppContext.getInstance();
        box.removeAllItems();
        List accounts = ClearingAccounts.getAccounts();
        for (int i = 0; i < accounts.size(); i++) {
            box.addItem(accounts.get(i));
        }
        String account = context == null ? null : context.getAccountId();
        if (account != null) {
            box.setSelectedItem(account);
        }
    }
}
