/*
 * Holds one account and the alias shown for it, together with an enabled flag and a changed flag.
 * setAlias sets the changed flag only when the new text differs from the old, and setChanged is
 * the only way to clear it. getName returns the account, so a RandomAccessMap of aliases finds
 * entries by account, ignoring case.
 */
package jfa.alias;

import jfa.Name;
import jutils.AdjustmentSettings;
import mivalia.Xmlable;

/**
 * The name an advisor shows for one of the accounts. Found by its account.
 */
public class AccountAlias implements Name, Xmlable {
	private String account;
	private String alias;
	private boolean enabled;
	private boolean changed;

	public AccountAlias() {
	}

	public AccountAlias(String account, String alias) {
		this.account = account;
		this.alias = alias;
	}

	public String getName() {
		return account;
	}

	public String getAccount() {
		return account;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * A new alias marks the entry changed until it is saved.
	 */
	public void setAlias(String alias) {
		// Setting the same text again leaves the flag as it was, so an unedited entry stays
		// unchanged.
		if (!AdjustmentSettings.sameText(this.alias, alias))
			changed = true;
		this.alias = alias;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isChanged() {
		return changed;
	}

	public void setChanged(boolean changed) {
		this.changed = changed;
	}

	/**
	 * The changed flag is left out, so a saved entry and its edited twin with the same values
	 * compare equal.
	 */
	public boolean equals(Object o) {
		if (!(o instanceof AccountAlias))
			return false;
		AccountAlias a = (AccountAlias) o;
		return AdjustmentSettings.sameText(account, a.account) && AdjustmentSettings.sameText(alias, a.alias)
				&& enabled == a.enabled;
	}

	public int hashCode() {
		return account == null ? 0 : account.hashCode();
	}

	public String toString() {
		// With no alias the account itself is shown; for example, an alias of null shows the
		// account name.
		return AdjustmentSettings.isEmpty(alias) ? account : alias;
	}
}
