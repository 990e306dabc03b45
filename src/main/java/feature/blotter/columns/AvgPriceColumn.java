package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The average price of the fills of a blotter ticket, empty until it has a fill.
 */
public class AvgPriceColumn extends OrderColumn
{
	public AvgPriceColumn()
	{
		super(3293, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 60;
		m_header = Language.get("Avg_Price");
		m_tooltip = Language.get("Avg_Price_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null || !order.hasFill())
		{
			return null;
		}
		return order.formatPrice(order.getAvgFillPrice());
	}
}
