package jcolumn;

import jclient.Order;
import jclient.RowType;

/**
 * The status label of a row's order as the order states it: its status text, with the filled
 * quantity and average price once it has fills.
 */
class DynamicDataSettingsDialog extends Transponder
{
	DynamicDataSettingsDialog(String name)
	{
		super(name);
	}

	@Override
	public String label(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null)
		{
			return "";
		}
		if (!order.hasFill())
		{
			return order.getStatusText();
		}
		return order.getStatusText() + " " + order.getFilledQuantity() + " @ " + formatPrice(order.getAvgFillPrice());
	}

	protected String formatPrice(double price)
	{
		return jutils.AdjustmentSettings.formatPrice(price);
	}
}
