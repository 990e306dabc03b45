package jcolumn;

import jclient.Order;

/**
 * A column whose header depends on the order shown, such as the stop price column.
 */
public interface OrderHeaderColumn
{
	String getHeader(Order order);
}
