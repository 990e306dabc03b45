/*
 * Shows the securities-lending lot id from the attributes of the row's order, in a left-aligned
 * order column with id 3780 and width 60.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The securities-lending lot of the order.
 */
public class SlbLotIdOrderColumn extends OrderColumn
{
	public SlbLotIdOrderColumn()
	{
		super(3780, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("SLB_Lot_Id");
		m_tooltip = Language.get("SLB_Lot_Id_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null rather than reading attributes.
		return order == null ? null : order.getAttributes().getSlbLotId();
	}
}
