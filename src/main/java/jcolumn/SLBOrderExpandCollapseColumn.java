/*
 * Shows the securities-lending order type from the attributes of the row's order, in a
 * left-aligned order column with id 3760 and width 60.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The securities-lending order type.
 */
public class SLBOrderExpandCollapseColumn extends OrderColumn
{
	public SLBOrderExpandCollapseColumn()
	{
		super(3760, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("SLB_Order_Type");
		m_tooltip = Language.get("SLB_Order_Type_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null rather than reading its attributes.
		return order == null ? null : order.getAttributes().getSlbOrderType();
	}
}
