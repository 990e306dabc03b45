package jcolumn;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The limit price of the order; rows sort by it through PriceValueSort.
 */
public class PriceColumn extends OrderColumn
{
	public PriceColumn()
	{
		super(3050, CandlestickRenderer.PRICE);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Lmt_Price");
		m_tooltip = Language.get("Lmt_Price_Tip");
		setComparator(new PriceValueSort(this));
	}

	/**
	 * The column that gives the sort value of a row: the price column itself.
	 */
	public static PriceColumn getSorter(PriceColumn column, Object row)
	{
		return column;
	}

	/**
	 * The limit price of the row's order, Double.MAX_VALUE (last) for a row without one.
	 */
	public double sortValue(RowType row)
	{
		Order order = row.getSecurity();
		return order == null ? Double.MAX_VALUE : order.getLimitPrice();
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		Order order = row.getSecurity();
		if (order == null || order.getLimitPrice() == Double.MAX_VALUE)
		{
			return null;
		}
		return AdjustmentSettings.formatPrice(order.getLimitPrice());
	}
}
