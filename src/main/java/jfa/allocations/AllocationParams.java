package jfa.allocations;

import jutils.AdjustmentSettings;

/**
 * How an order is allocated: to one account, over a group of accounts by a method (with a
 * percentage for the percentage methods), or by a named profile. Only one of account, group and
 * profile is set at a time.
 */
public class AllocationParams {
	public static final String ALL = "All";
	public static final String AVAILABLE_EQUITY = "AvailableEquity";
	public static final String PCT_CHANGE = "PctChange";

	private String m_account;
	private String m_group;
	private String m_method;
	private String m_percentage;
	private String m_profile;
	private String m_subAccount;
	private String m_option;
	private int m_mode;
	private boolean m_active;

	public AllocationParams() {
	}

	/**
	 * The whole of an order to one account.
	 */
	public static AllocationParams forAccount(String account) {
		AllocationParams p = new AllocationParams();
		p.setAccount(account);
		return p;
	}

	/**
	 * An opening order over all accounts, split by their available equity.
	 */
	public static AllocationParams forOpen() {
		AllocationParams p = new AllocationParams();
		p.setGroup(ALL);
		p.setMethod(AVAILABLE_EQUITY);
		return p;
	}

	/**
	 * A closing order over all accounts: each position falls by all of itself.
	 */
	public static AllocationParams forClose() {
		AllocationParams p = new AllocationParams();
		p.setGroup(ALL);
		p.setMethod(PCT_CHANGE);
		p.setPercentage("-100");
		return p;
	}

	/**
	 * An order over all accounts that changes each position by the percentage: -50 halves every
	 * position.
	 */
	public static AllocationParams forPercent(double percent) {
		AllocationParams p = new AllocationParams();
		p.setGroup(ALL);
		p.setMethod(PCT_CHANGE);
		p.setPercentage(AdjustmentSettings.formatNumber(percent));
		return p;
	}

	/**
	 * The defaults of a multi-account session: all accounts by available equity, active.
	 */
	public void initDefaults() {
		reset();
		m_group = ALL;
		m_method = AVAILABLE_EQUITY;
		m_active = true;
	}

	/**
	 * Clears the allocation target and its method; mode, option and the active flag stay.
	 */
	public void clear() {
		m_account = null;
		m_group = null;
		m_method = null;
		m_percentage = null;
		m_profile = null;
		m_subAccount = null;
	}

	/**
	 * Clears everything.
	 */
	public void reset() {
		clear();
		m_option = null;
		m_mode = 0;
		m_active = false;
	}

	public AllocationParams copy() {
		AllocationParams p = new AllocationParams();
		p.copyFrom(this);
		return p;
	}

	public void copyFrom(AllocationParams p) {
		m_account = p.m_account;
		m_group = p.m_group;
		m_method = p.m_method;
		m_percentage = p.m_percentage;
		m_profile = p.m_profile;
		m_subAccount = p.m_subAccount;
		m_option = p.m_option;
		m_mode = p.m_mode;
		m_active = p.m_active;
	}

	public String getAccount() {
		return m_account;
	}

	public String getAccountName() {
		return m_account;
	}

	/**
	 * Setting an account drops the group and profile.
	 */
	public void setAccount(String account) {
		m_account = account;
		if (AdjustmentSettings.isNotEmpty(account)) {
			m_group = null;
			m_method = null;
			m_percentage = null;
			m_profile = null;
		}
	}

	/**
	 * The master account the allocation books to.
	 */
	public String getMasterAccount() {
		return m_account;
	}

	/**
	 * The account the allocation clears through: its sub account, as the clearing model sets it.
	 */
	public String getClearingAccount() {
		return m_subAccount;
	}

	public String getGroup() {
		return m_group;
	}

	public String getGroupName() {
		return m_group;
	}

	/**
	 * Setting a group drops the account and profile.
	 */
	public void setGroup(String group) {
		m_group = group;
		if (AdjustmentSettings.isNotEmpty(group)) {
			m_account = null;
			m_profile = null;
		}
	}

	public void setGroupName(String group) {
		setGroup(group);
	}

	public String getMethod() {
		return m_method;
	}

	public void setMethod(String method) {
		m_method = method;
	}

	public String getPercentage() {
		return m_percentage;
	}

	/** The percentage of a profile allocation, as the order confirmation shows it (getPercentage). */
	public String getPercentages() {
		return getPercentage();
	}

	public void setPercentage(String percentage) {
		m_percentage = percentage;
	}

	public String getProfile() {
		return m_profile;
	}

	public String getProfileName() {
		return m_profile;
	}

	/**
	 * Setting a profile drops the account and group.
	 */
	public void setProfile(String profile) {
		m_profile = profile;
		if (AdjustmentSettings.isNotEmpty(profile)) {
			m_account = null;
			m_group = null;
			m_method = null;
			m_percentage = null;
		}
	}

	public void setProfileName(String profile) {
		setProfile(profile);
	}

	public String getSubAccount() {
		return m_subAccount;
	}

	public void setSubAccount(String subAccount) {
		m_subAccount = subAccount;
	}

	public String getOption() {
		return m_option;
	}

	public void setOption(String option) {
		m_option = option;
	}

	public int getMode() {
		return m_mode;
	}

	public void setMode(int mode) {
		m_mode = mode;
	}

	public boolean isActive() {
		return m_active;
	}

	public void setActive(boolean active) {
		m_active = active;
	}

	public boolean isGroupBased() {
		return AdjustmentSettings.isNotEmpty(m_group);
	}

	public boolean isGroupAllocation() {
		return isGroupBased();
	}

	public boolean isProfileBased() {
		return AdjustmentSettings.isNotEmpty(m_profile);
	}

	public boolean isAccountBased() {
		return AdjustmentSettings.isNotEmpty(m_account) && !isGroupBased() && !isProfileBased();
	}

	public boolean isAccountAllocation() {
		return isAccountBased();
	}

	/**
	 * An order is allocated when it goes to a group or a profile rather than one account.
	 */
	public boolean hasAllocation() {
		return isGroupBased() || isProfileBased();
	}

	/**
	 * True when the allocation names where it goes: a group, a profile or an account.
	 */
	public boolean isAssigned() {
		return getCode() != null;
	}

	/**
	 * The name the allocation goes to: the group, the profile or the account; null when none.
	 */
	public String getCode() {
		if (isGroupBased())
			return m_group;
		if (isProfileBased())
			return m_profile;
		return AdjustmentSettings.isNotEmpty(m_account) ? m_account : null;
	}

	/**
	 * A profile or an account is enough; a group also needs its method.
	 */
	public boolean isValid() {
		if (isGroupBased())
			return AdjustmentSettings.isNotEmpty(m_method);
		return isProfileBased() || AdjustmentSettings.isNotEmpty(m_account);
	}

	/**
	 * An account or profile allocation can be turned into an edited profile; a group's is set by
	 * its method.
	 */
	public boolean isEditable() {
		return !isGroupBased();
	}

	public boolean equals(Object o) {
		if (!(o instanceof AllocationParams))
			return false;
		AllocationParams p = (AllocationParams) o;
		return same(m_account, p.m_account) && same(m_group, p.m_group) && same(m_method, p.m_method)
				&& same(m_percentage, p.m_percentage) && same(m_profile, p.m_profile)
				&& same(m_subAccount, p.m_subAccount) && same(m_option, p.m_option) && m_mode == p.m_mode
				&& m_active == p.m_active;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	public int hashCode() {
		String code = getCode();
		return (code == null ? 0 : code.hashCode()) * 31 + m_mode;
	}

	public String toString() {
		if (isGroupBased())
			return m_group + "/" + m_method + (AdjustmentSettings.isNotEmpty(m_percentage) ? "/" + m_percentage : "");
		if (isProfileBased())
			return m_profile;
		return m_account == null ? "" : m_account;
	}
}
