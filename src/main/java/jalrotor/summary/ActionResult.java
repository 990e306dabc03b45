package jalrotor.summary;

import java.util.ArrayList;
import java.util.List;

import jalrotor.AccountUpdate;

/**
 * Filter of the account summary: the account whose updates it lets through, or every account
 * while none is set or "All" is chosen.
 */
public class ActionResult {
	public static final String ALL = "All";

	private final List listeners = new ArrayList();
	private String account;

	public String getAccount() {
		return account;
	}

	/**
	 * Sets the account to let through. Only a change runs onChange and then tells the listeners.
	 */
	public void setAccount(String account, Runnable onChange) {
		if (account == null ? this.account == null : account.equals(this.account)) return;
		this.account = account;
		if (onChange != null) onChange.run();
		fireChanged();
	}

	/** Lets every account through again. */
	public void clear() {
		if (account == null) return;
		account = null;
		fireChanged();
	}

	/** True when the batch belongs to the filtered account, or no account is filtered. */
	public boolean accepts(AccountUpdate[] updates) {
		if (account == null || ALL.equals(account)) return true;
		return updates.length > 0 && account.equals(updates[0].getAccount());
	}

	public void addListener(SummaryListener listener) {
		if (!listeners.contains(listener)) listeners.add(listener);
	}

	public void removeListener(SummaryListener listener) {
		listeners.remove(listener);
	}

	private void fireChanged() {
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++) {
			((SummaryListener) copy[i]).requestRefresh();
		}
	}
}
