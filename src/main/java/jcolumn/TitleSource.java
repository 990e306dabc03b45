package jcolumn;

import jclient.Order;

/**
 * Gives the title of a header for an order, or the default title for null.
 */
public interface TitleSource
{
	String titleFor(Order order);
}
