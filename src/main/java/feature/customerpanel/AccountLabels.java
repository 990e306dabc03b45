package feature.customerpanel;

import jclient.AppContext;

import jalrotor.AccountLabel;

/**
 * The names the user gave the accounts: an account's label carries its alias, as the account
 * settings apply it.
 */
public final class AccountLabels {

	private AccountLabels() {
	}

	/**
	 * The label of the account, or null when it has no alias of its own. The account settings
	 * show an aliased account as "id/alias".
	 */
	public static AccountLabel find(String accountId) {
		if (accountId == null)
			return null;
		String shown = AppContext.getInstance().format(accountId);
		String prefix = accountId + "/";
		if (shown == null || !shown.startsWith(prefix) || shown.length() == prefix.length())
			return null;
		return new AccountLabel(accountId, shown.substring(prefix.length()), null);
	}
}
