package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * The time in force of the order; rows sort by its text through TifTextSort.
 */
public class TIFColumn extends OrderColumn
{
	public TIFColumn()
	{
		super(3040, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.LEFT;
		m_width = 32;
		m_header = Language.get("TIF");
		m_tooltip = Language.get("TIF_Tip");
		setComparator(new TifTextSort());
	}

	/**
	 * The time in force of the row's order as text, "" for a row without an order.
	 */
	public static String tifOf(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? "" : String.valueOf(order.getTif());
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		return row.getSecurity() == null ? null : tifOf(row);
	}
}
