package jcolumn.composite;

import jclient.Order;
import jclient.RowType;

import jtable.basic.BasicTable;

/**
 * Decides whether a sub column of a composite column shows for a row.
 */
public interface CompositeCriteria
{
	/** Shows for every order. */
	CompositeCriteria ALWAYS = new CompositeCriteria()
	{
		public boolean accepts(BasicTable table, Order order, RowType row)
		{
			return true;
		}
	};

	/** Shows while the order has a last message to tell. */
	CompositeCriteria HAS_MESSAGE = new CompositeCriteria()
	{
		public boolean accepts(BasicTable table, Order order, RowType row)
		{
			String message = order.getHistory().getLastMessage();
			return message != null && message.length() > 0;
		}
	};

	boolean accepts(BasicTable table, Order order, RowType row);
}
