/*
 * Order column that shows the favor-price-improvements flag from the attributes of each row's
 * order, centred in a narrow column of width 24. It shows null when the row has no order.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

/**
 * Whether routing favors price improvements.
 */
public class FavorPriceImprovementsColumn extends OrderColumn
{
	public FavorPriceImprovementsColumn()
	{
		super(3520, CandlestickRenderer.ORDER_COLUMN);
		m_alignment = SwingConstants.CENTER;
		m_width = 24;
		m_header = Language.get("Favor_Price_Improvements");
		m_tooltip = Language.get("Favor_Price_Improvements_Tip");
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		// The flag is read from the order's attributes, not from the order itself. The row must
		// not be null.
		return order == null ? null : order.getAttributes().isFavorPriceImprovements();
	}
}
