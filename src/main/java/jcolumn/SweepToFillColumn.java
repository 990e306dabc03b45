/*
 * Shows whether the row's order sweeps to fill, centred in a narrow order column with id 3810 and
 * width 24.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether the order sweeps the book to fill.
 */
public class SweepToFillColumn extends OrderColumn
{
	public SweepToFillColumn()
	{
		super(3810, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Sweep_to_Fill");
		m_tooltip = Language.get("Sweep_to_Fill_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// Null for a row without an order; otherwise the isSweepToFill value of its attributes.
		return order == null ? null : order.getAttributes().isSweepToFill();
	}
}
