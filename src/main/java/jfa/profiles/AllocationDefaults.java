package jfa.profiles;

/**
 * What the allocation section of an order ticket takes from the account the order is for: the
 * account, whether it may sell short, and whether its default allocation was applied yet.
 */
public interface AllocationDefaults {
	String getAccount();

	boolean canShort();

	boolean isApplied();

	void setApplied(boolean applied);
}
