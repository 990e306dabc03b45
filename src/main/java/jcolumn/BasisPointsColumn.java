/*
 * Order column showing the basis points from the order's attributes, right-aligned.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The order's price offset in basis points.
 */
public class BasisPointsColumn extends OrderColumn
{
	public BasisPointsColumn()
	{
		super(3420, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Basis_Points");
		m_tooltip = Language.get("Basis_Points_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Null for a row without an order; Column.getText turns it into an empty cell.
		return order == null ? null : order.getAttributes().getBasisPoints();
	}
}
