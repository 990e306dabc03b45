package jfa.profiles;

import java.util.HashMap;
import java.util.Map;

import feature.clearing.ClearingRules;
import jclient.AppContext;
import jfix.AccountConfig;
import jfix.AccountList;

/**
 * The account profile of an order ticket: the account the order is for, its type from the
 * account configuration, and what allocations to it may do. One profile is kept per account, so
 * that whether its default allocation was applied lasts while the session runs.
 */
public class Profile implements AllocationDefaults, Allocator {
	private static final Map<String, Profile> profiles = new HashMap<String, Profile>();

	private final String account;
	private boolean applied;

	private Profile(String account) {
		this.account = account;
	}

	public static synchronized Profile forAccount(String account) {
		String key = account == null ? "" : account;
		Profile profile = profiles.get(key);
		if (profile == null) {
			profile = new Profile(account);
			profiles.put(key, profile);
		}
		return profile;
	}

	public String getAccount() {
		return account;
	}

	/**
	 * The key the clearing rules keep the account's rules under: the account itself.
	 */
	public String getKey() {
		return account;
	}

	/**
	 * The key of the account type in the account configuration; null for an account that has none.
	 */
	public String getAccountType() {
		AccountConfig config = account == null ? null : AppContext.getInstance().getAccountConfig(account);
		if (config == null || config.getDetails() == null || config.getDetails().getAccountType() == null)
			return null;
		return config.getDetails().getAccountType().getKey();
	}

	/**
	 * The account rule of the order entry's short sale check.
	 */
	public boolean canShort() {
		return AccountList.allowsShortSale(account);
	}

	public boolean isApplied() {
		return applied;
	}

	public void setApplied(boolean applied) {
		this.applied = applied;
	}

	public ClearingRules getClearingRegistry() {
		return ClearingRules.DEFAULT_INSTANCE;
	}

	public boolean supportsOpenClose() {
		return AppContext.getInstance().supportsOpenClose();
	}

	/**
	 * The action column shows the short sale side, so it applies to accounts that may sell short.
	 */
	public boolean supportsAction() {
		return canShort();
	}

	public String toString() {
		return String.valueOf(account);
	}
}
