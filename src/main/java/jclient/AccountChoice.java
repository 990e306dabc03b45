package jclient;

import jutils.AdjustmentSettings;

/**
 * The account the orders of the session are for: the one the user selected, else the current
 * account.
 */
public class AccountChoice {

    private final AppContext context;

    AccountChoice(AppContext context) {
        this.context = context;
    }

    /** The code of the account (or advisor group). */
    public String getAccount() {
        String account = context.getSelectedAccount();
        return AdjustmentSettings.hasText(account) ? account : context.getCurrentAccount();
    }
}
