package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The shares of a blotter ticket still to be filled; none once the ticket is done.
 */
public class LeavesColumn extends OrderColumn
{
	public LeavesColumn()
	{
		super(3306, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 50;
		m_header = Language.get("Leaves");
		m_tooltip = Language.get("Leaves_Tip");
	}

	/**
	 * The leaves quantity of the row's order: 0 for a done order, the unfilled shares otherwise.
	 */
	public static int getLeaves(Order order)
	{
		return order.isDone() ? 0 : order.getLeavesQuantity();
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Integer.valueOf(getLeaves(order));
	}
}
