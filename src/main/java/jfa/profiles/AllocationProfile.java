package jfa.profiles;

import feature.clearing.ClearingHandler;
import feature.clearing.ClearingInfo;
import feature.clearing.ClearingOwner;
import feature.clearing.ClearingRules;
import feature.clearing.ClearingState;
import jclient.AppContext;
import jfa.Name;
import jfa.groups.ListOfAccts;
import jutils.AdjustmentSettings;
import mivalia.Xmlable;

/**
 * A named split of an order over accounts. Its type says what the amounts are: 1 percentages,
 * 2 ratios, 3 numbers of shares.
 */
public class AllocationProfile implements Name, Xmlable {
	public static final int PERCENTAGES = 1;
	public static final int RATIOS = 2;
	public static final int SHARES = 3;

	private String name;
	private int type = PERCENTAGES;
	private String accountType;
	private ListOfAllocations allocations = new ListOfAllocations();

	public AllocationProfile() {
	}

	public AllocationProfile(String name, ListOfAllocations allocations, int type) {
		update(name, allocations, type);
	}

	public AllocationProfile(AllocationProfile profile) {
		this(profile.name, profile.allocations.copyFor(null, profile.name, null, Allocation.STANDARD), profile.type);
		this.accountType = profile.accountType;
	}

	public void update(String name, ListOfAllocations allocations, int type) {
		this.name = name;
		this.allocations = allocations == null ? new ListOfAllocations() : allocations;
		this.type = type;
		if (clearingListener != null)
			clearingListener.applyClearing(clearingOwner.getClearing(), clearingOwner.getName(), name, clearingOwner.getName(), true);
	}

	private transient ClearingOwner clearingOwner;
	private transient feature.clearing.ClearingListener clearingListener;

	/**
	 * Ties the profile to the ticket that makes an order with it: each later update of the profile
	 * tells the listener the owner's clearing with this profile's name as the account, so the
	 * ticket's allocation follows the profile. The security type and the key of the order the
	 * ticket started from (null for a new order) name that order; the profile keeps no more of it.
	 */
	public void attach(jfix.InstrumentType secType, Long orderKey, ClearingOwner owner, feature.clearing.ClearingListener listener) {
		this.clearingOwner = owner;
		this.clearingListener = listener;
	}

	/**
	 * A profile read from xml without allocations gets an empty list.
	 */
	public void initialize() {
		if (allocations == null)
			allocations = new ListOfAllocations();
	}

	/**
	 * Sets the profile up for the order a ticket makes. On a sell ('2') or sell short ('5') order
	 * each allocation without a side of its own takes the order's side; the clearing handler is
	 * then told to refresh, so that the ticket follows the profile now set up.
	 */
	public void initialize(String orderType, char side, int quantity, ClearingHandler clearingHandler) {
		initialize();
		if (side == '2' || side == '5') {
			for (int i = 0; i < allocations.size(); i++) {
				if (allocations.get(i).getShortSaleFlag() == ' ')
					allocations.get(i).setShortSaleFlag(side);
			}
		}
		if (clearingHandler != null)
			clearingHandler.refresh();
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public int getMethod() {
		return type;
	}

	public String getAccountType() {
		return accountType;
	}

	public ListOfAllocations getAllocations() {
		return allocations;
	}

	public ListOfAccts getAccounts() {
		return allocations.getAccounts();
	}

	/**
	 * An allocation needs an account and, for a percentage profile, an amount that keeps the
	 * total within 100.
	 */
	public boolean isValid(Allocation allocation) {
		if (allocation == null || AdjustmentSettings.isEmpty(allocation.getAccount()))
			return false;
		if (!allocation.isAmountSet())
			return false;
		if (type == PERCENTAGES) {
			double others = allocations.getTotal() - (allocations.contains(allocation) ? allocation.getAmount() : 0);
			return others + allocation.getAmount() <= 100.0;
		}
		return allocation.getAmount() > 0 || type == SHARES;
	}

	/**
	 * True when the owner's account is this profile or one of the accounts it allocates to.
	 */
	public boolean appliesTo(ClearingOwner owner) {
		String account = owner.getAccount();
		if (AdjustmentSettings.isEmpty(account))
			return false;
		return AdjustmentSettings.sameText(name, account) || getAccounts().containsAccount(account);
	}

	/**
	 * The default clearing rule, in the session's rules, of the account the key names, when this
	 * profile is named for that account or allocates to it; else null. Without a key (an
	 * advisor's ticket names no account) it is the clearing the profile's accounts share, as a
	 * group's is.
	 */
	public ClearingState getClearingState(String key) {
		ClearingRules rules = AppContext.getInstance().getClearingService().getSessionRules();
		if (AdjustmentSettings.isEmpty(key)) {
			java.util.List shared = rules.getRulesForAccounts(getAccounts(), false);
			return shared.isEmpty() ? null : ((ClearingInfo) shared.get(0)).createRule(name, getAccounts().size());
		}
		if (!(AdjustmentSettings.sameText(name, key) || getAccounts().containsAccount(key)))
			return null;
		return rules.findRuleByKey(key);
	}

	public boolean equals(Object o) {
		if (!(o instanceof AllocationProfile))
			return false;
		AllocationProfile p = (AllocationProfile) o;
		return AdjustmentSettings.sameText(name, p.name) && type == p.type && allocations.equals(p.allocations);
	}

	public int hashCode() {
		return name == null ? 0 : name.hashCode();
	}

	public String toString() {
		return name + "(" + type + ")" + allocations;
	}
}
