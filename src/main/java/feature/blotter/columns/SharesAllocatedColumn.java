package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The shares of a blotter ticket given out to its child orders: the full size of each child still
 * open, and only the filled shares of a child that is done.
 */
public class SharesAllocatedColumn extends OrderColumn
{
	public SharesAllocatedColumn()
	{
		super(3297, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 50;
		m_header = Language.get("Shares_Allocated");
		m_tooltip = Language.get("Shares_Allocated_Tip");
	}

	public static int getAllocatedShares(Order ticket)
	{
		int allocated = 0;
		for (int i = 0; i < ticket.getChildCount(); i++)
		{
			Order child = ticket.getChild(i);
			allocated += child.isDone() ? child.getFilled() : child.getQuantity();
		}
		return allocated;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Integer.valueOf(getAllocatedShares(order));
	}
}
