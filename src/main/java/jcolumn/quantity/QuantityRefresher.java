package jcolumn.quantity;

import jclient.Order;

import trader.common.data.table.PricedRow;

/**
 * Recomputes the share quantity of a row's order from its cash quantity value and the current
 * price, for rows whose quantity is not given in shares.
 */
public class QuantityRefresher
{
	private final PricedRow m_row;

	public QuantityRefresher(PricedRow row)
	{
		m_row = row;
	}

	public void refresh()
	{
		QuantityType type = m_row.getQuantityType();
		Order order = m_row.getSecurity();
		if (order == null || type != QuantityType.CASH)
		{
			return;
		}
		double price = order.isBuy() ? order.getMarketData().getAsk() : order.getMarketData().getBid();
		if (price <= 0 || price == Double.MAX_VALUE)
		{
			price = order.getMarketData().getLast();
		}
		double amount = order.getAttributes().getQuantityValue();
		if (price <= 0 || price == Double.MAX_VALUE || amount <= 0)
		{
			return;
		}
		int shares = (int)Math.floor(amount / (price * Math.max(1.0, order.getMultiplier())));
		if (shares != order.getTotalQuantity())
		{
			order.setQuantity(shares);
		}
	}
}
