/*
 * Shows the routing strategy from the attributes of the row's order, in a left-aligned order
 * column with id 3750 and width 60.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The routing strategy of the order.
 */
public class RoutingStrategyColumn extends OrderColumn
{
	public RoutingStrategyColumn()
	{
		super(3750, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Routing_Strategy");
		m_tooltip = Language.get("Routing_Strategy_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order yields null, so no attributes are read.
		return order == null ? null : order.getAttributes().getRoutingStrategy();
	}
}
