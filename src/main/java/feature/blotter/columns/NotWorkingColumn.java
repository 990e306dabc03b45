/*
 * Describes a blotter column that derives its value from two other columns. It takes
 * LeavesColumn's unfilled shares, subtracts WorkingColumn's working child shares, and never shows
 * a negative result.
 */
package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The shares of a blotter ticket left to fill that no child order works yet.
 */
public class NotWorkingColumn extends OrderColumn
{
	public NotWorkingColumn()
	{
		super(3291, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_width = 50;
		m_header = Language.get("Not_Working");
		m_tooltip = Language.get("Not_Working_Tip");
	}

	public static int getNotWorkingShares(Order ticket)
	{
		// Example: 500 leaves minus 300 working gives 200. A done ticket has 0 leaves, so if a
		// child still works 100 shares, 0 − 100 is clamped to 0.
		return Math.max(0, LeavesColumn.getLeaves(ticket) - WorkingColumn.getWorkingShares(ticket));
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : Integer.valueOf(getNotWorkingShares(order));
	}
}
