package jcolumn.quantity;

import ji18n.Language;

/**
 * How an order's quantity is given: as a number of shares (DEFAULT), as a cash amount, or as a
 * percent of the account's net liquidation value.
 */
public enum QuantityType
{
	DEFAULT("Shares"),
	CASH("Cash"),
	PERCENT("Percent");

	private final String m_key;

	QuantityType(String key)
	{
		m_key = key;
	}

	/**
	 * True when the share quantity is derived from the quantity value and the price.
	 */
	public boolean isDerived()
	{
		return this != DEFAULT;
	}

	@Override
	public String toString()
	{
		return Language.get(m_key);
	}
}
