package jcolumn.unit;

import trader.order.Unit;

/**
 * An amount in a unit, such as a trailing amount in price or in percent, with the tick size of
 * the instrument it applies to.
 */
public class UnitValue
{
	private final double m_amount;
	private final double m_tickSize;
	private final Unit m_unit;

	public UnitValue(double amount, double tickSize, Unit unit)
	{
		m_amount = amount;
		m_tickSize = tickSize;
		m_unit = unit;
	}

	public double getAmount()
	{
		return m_amount;
	}

	public double getTickSize()
	{
		return m_tickSize;
	}

	public Unit getUnit()
	{
		return m_unit;
	}

	@Override
	public String toString()
	{
		return m_amount == Double.MAX_VALUE ? "" : String.valueOf(m_amount);
	}
}
