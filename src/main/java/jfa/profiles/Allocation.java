package jfa.profiles;

import jclient.Order;
import jfix.FixOpenClose;
import jutils.AdjustmentSettings;
import mivalia.Xmlable;
import norrivio.attribs.Clearing;

/**
 * One account's part of an allocation profile: the account, its amount (a percentage, a ratio or
 * a number of shares, as the profile's type says), and where it clears. An amount of
 * Double.MAX_VALUE is not set.
 */
public class Allocation implements Xmlable {
	/** Table styles and refresh reasons of an allocation table. */
	public static final int STANDARD = 0;
	public static final int ALTERNATE = 1;
	public static final int SHORT_SALE = 2;
	public static final int ON_SELECT = 3;
	public static final int ON_RELOAD = 4;
	public static final int INITIAL = 5;
	public static final int DEFAULTS = 6;
	public static final int DEFAULT = STANDARD;

	private String account;
	private double amount = Double.MAX_VALUE;
	private String clearingFirm;
	private String clearingAccount;
	private String clearingName;
	private String openClose;
	private char shortSaleFlag = ' ';
	private boolean finalAllocation;
	private transient int style;
	private transient Order order;
	private transient Clearing clearing;

	public Allocation() {
	}

	public Allocation(String account, double amount) {
		this.account = account;
		this.amount = amount;
	}

	public String getAccount() {
		return account;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public boolean isAmountSet() {
		return amount != Double.MAX_VALUE;
	}

	public String getClearingFirm() {
		return clearingFirm;
	}

	public String getClearingAccount() {
		return clearingAccount;
	}

	/**
	 * Drops the built clearing, so that getClearing() builds it anew with the new firm.
	 */
	public void setClearingFirm(String clearingFirm) {
		this.clearingFirm = clearingFirm;
		this.clearing = null;
	}

	/**
	 * Drops the built clearing, so that getClearing() builds it anew with the new account.
	 */
	public void setClearingAccount(String clearingAccount) {
		this.clearingAccount = clearingAccount;
		this.clearing = null;
	}

	public String getClearingName() {
		return clearingName;
	}

	public void setClearingName(String clearingName) {
		this.clearingName = clearingName;
	}

	public FixOpenClose getOpenClose() {
		return FixOpenClose.fromCode(openClose);
	}

	public char getShortSaleFlag() {
		return shortSaleFlag;
	}

	public void setShortSaleFlag(char shortSaleFlag) {
		this.shortSaleFlag = shortSaleFlag;
	}

	/**
	 * A final allocation clears away from the order's own clearing.
	 */
	public boolean isFinal() {
		return finalAllocation;
	}

	public int getStyle() {
		return style;
	}

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

	public boolean hasClearing() {
		return AdjustmentSettings.isNotEmpty(clearingFirm) || AdjustmentSettings.isNotEmpty(clearingAccount);
	}

	/**
	 * Builds the clearing from the firm and account the allocation names. A final allocation that
	 * names no account is left to the order's clearing.
	 */
	public void initClearing() {
		clearing = Clearing.create(clearingAccount == null ? "" : clearingAccount, clearingFirm == null ? "" : clearingFirm);
	}

	public Clearing getClearing() {
		if (clearing == null)
			initClearing();
		return clearing;
	}

	/**
	 * A final allocation without its own clearing account clears through the G account.
	 */
	public boolean needsGClearing() {
		return finalAllocation && AdjustmentSettings.isEmpty(clearingAccount);
	}

	/**
	 * A copy for another table style; the order and clearing are not carried over.
	 */
	public Allocation copy(int style) {
		Allocation a = new Allocation(account, amount);
		a.clearingFirm = clearingFirm;
		a.clearingAccount = clearingAccount;
		a.clearingName = clearingName;
		a.openClose = openClose;
		a.shortSaleFlag = shortSaleFlag;
		a.finalAllocation = finalAllocation;
		a.style = style;
		return a;
	}

	/**
	 * True when the account's default allocation was applied already; the first call for an
	 * account gives false and counts the defaults as applied from then on, as its caller loads them.
	 */
	public static boolean isApplied(AllocationDefaults defaults) {
		if (defaults == null || defaults.isApplied())
			return true;
		defaults.setApplied(true);
		return false;
	}

	public static boolean isShortSaleEligible(AllocationDefaults defaults) {
		return defaults != null && defaults.canShort();
	}

	public static boolean supportsOpenClose(Allocator allocator) {
		return allocator != null && allocator.supportsOpenClose();
	}

	public static boolean supportsAction(Allocator allocator) {
		return allocator != null && allocator.supportsAction();
	}

	public boolean equals(Object o) {
		if (!(o instanceof Allocation))
			return false;
		Allocation a = (Allocation) o;
		return AdjustmentSettings.sameText(account, a.account) && Double.compare(amount, a.amount) == 0
				&& AdjustmentSettings.sameText(clearingFirm, a.clearingFirm)
				&& AdjustmentSettings.sameText(clearingAccount, a.clearingAccount) && finalAllocation == a.finalAllocation;
	}

	public int hashCode() {
		return account == null ? 0 : account.hashCode();
	}

	public String toString() {
		return account + "=" + (isAmountSet() ? String.valueOf(amount) : "");
	}
}
