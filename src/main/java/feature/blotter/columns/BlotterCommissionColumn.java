/*
 * Describes a blotter column: the constructor sets its id, renderer kind, left alignment, width
 * and localized header and tooltip, and the table asks getDisplayValue for each row's commission
 * policy.
 */
package feature.blotter.columns;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

/**
 * The commission policy a blotter ticket came in with, shown read-only.
 */
public class BlotterCommissionColumn extends OrderColumn
{
	public BlotterCommissionColumn()
	{
		super(3289, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 60;
		m_header = Language.get("Commission");
		m_tooltip = Language.get("Commission_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// A row without an order gets null, which leaves the cell empty.
		return order == null ? null : order.getAttributes().getCommissionPolicy();
	}
}
