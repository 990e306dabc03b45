package jcolumn;

import java.awt.Component;

import jclient.Instrument2;

/**
 * A column drawn in the colors of the bid price column.
 */
public interface BidColorColumn
{
	void colorBidPrice(Component c, Instrument2 ins);
}
