package jcolumn;

import jclient.Order;
import jclient.RowType;

/**
 * The status label of an FX order shown in inverted terms: the filled amount at the inverse of
 * the average price.
 */
class ElapsedTimeFormat extends DynamicDataSettingsDialog
{
	ElapsedTimeFormat(String name)
	{
		super(name);
	}

	@Override
	protected String formatPrice(double price)
	{
		return price == 0 ? "" : super.formatPrice(1 / price);
	}
}
