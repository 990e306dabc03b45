package jcolumn;

import jclient.Order;

/**
 * Tells the views of an order that its destination changed, so the order shown updates.
 */
class ShowOrderHotkey implements Runnable
{
	private final OrderDestColumn m_column;
	private final Order m_order;

	ShowOrderHotkey(OrderDestColumn column, Order order)
	{
		m_column = column;
		m_order = order;
	}

	public void run()
	{
		m_order.notifyChanged();
	}
}
