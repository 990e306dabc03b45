package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether a combo order is not guaranteed to fill all legs together.
 */
public class NonGuaranteedColumn extends OrderColumn
{
	public NonGuaranteedColumn()
	{
		super(3630, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Non_Guaranteed");
		m_tooltip = Language.get("Non_Guaranteed_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? null : order.getAttributes().isNonGuaranteed();
	}
}
