package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The shares of a blotter ticket that are working: the unfilled shares of its child orders that
 * are still working.
 */
public class WorkingColumn extends OrderColumn
{
	public WorkingColumn()
	{
		super(3295, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 50;
		m_header = Language.get("Working");
		m_tooltip = Language.get("Working_Tip");
	}

	public static int getWorkingShares(Order ticket)
	{
		int working = 0;
		for (int i = 0; i < ticket.getChildCount(); i++)
		{
			Order child = ticket.getChild(i);
			if (child.isWorking())
			{
				working += child.getRemaining();
			}
		}
		return working;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Integer.valueOf(getWorkingShares(order));
	}
}
