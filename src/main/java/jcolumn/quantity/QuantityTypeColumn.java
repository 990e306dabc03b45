/*
 * Shows the row's QuantityType in a left-aligned column 40 wide; the enum's toString supplies the
 * localized name.
 */
package jcolumn.quantity;

import javax.swing.SwingConstants;

import jclient.RowType;

import jcolumn.CandlestickRenderer;
import jcolumn.OrderColumn;

import ji18n.Language;

import trader.common.data.table.PricedRow;

/**
 * How the quantity of the row's order is given: shares, cash or percent.
 */
public class QuantityTypeColumn extends OrderColumn
{
	public QuantityTypeColumn()
	{
		super(3935, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 40;
		m_header = Language.get("Qty_Type");
		m_tooltip = Language.get("Qty_Type_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// A row without an order gives null before any type is looked up.
		if (row.getSecurity() == null)
		{
			return null;
		}
		// Only a PricedRow records a quantity type; any other row that has an order reports
		// DEFAULT, the shares type.
		return row instanceof PricedRow ? ((PricedRow)row).getQuantityType() : QuantityType.DEFAULT;
	}
}
