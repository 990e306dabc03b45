package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The value of the shares of a blotter ticket filled so far: filled shares times their average
 * price and the contract multiplier.
 */
public class FilledValueColumn extends OrderColumn
{
	public FilledValueColumn()
	{
		super(3290, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 70;
		m_header = Language.get("Filled_Value");
		m_tooltip = Language.get("Filled_Value_Tip");
	}

	/**
	 * A multiplier that is not set counts as 1.
	 */
	public static double getFilledValue(Order order)
	{
		double multiplier = order.getMultiplier() > 0 ? order.getMultiplier() : 1;
		return order.getFilled() * order.getAvgFillPrice() * multiplier;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null || !order.hasFill())
		{
			return null;
		}
		return Double.valueOf(getFilledValue(order));
	}
}
