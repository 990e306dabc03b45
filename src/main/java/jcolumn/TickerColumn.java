package jcolumn;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Base class for columns that show the row's instrument (its ticker) rather than an order.
 */
public abstract class TickerColumn extends Column
{
	protected TickerColumn(int id, int group)
	{
		this(id, group, CandlestickRenderer.DEFAULT);
	}

	protected TickerColumn(int id, int group, ColumnOption option)
	{
		super(id, group, option);
	}

	protected TickerColumn(int id, int group, ColumnOptionList options)
	{
		super(id, group, options);
	}

	/**
	 * The row's instrument, or null for a row without one.
	 */
	protected Instrument2 instrumentOf(RowType row)
	{
		return row == null ? null : row.getOrder();
	}

	/**
	 * What the price columns show for the row's instrument under the price display chosen in their
	 * popup (Settings): the basis points display of an exchange for physical under the basis points
	 * types; null for the plain prices, or where the chosen type does not apply to the instrument.
	 */
	protected static feature.market.Filter displayOf(RowType row)
	{
		Instrument2 ins = row == null ? null : row.getOrder();
		belvalio.DisplayType type = ins == null ? null : jclient.AppContext.getInstance().getSettings().getDisplayType();
		return type == null || type == belvalio.DisplayType.NORMAL || !type.isApplicable(ins) ? null : type.createDisplay(ins);
	}

	/**
	 * The numeric value used to sort and total the column: the cell value when it is a number,
	 * Double.MAX_VALUE (no value) otherwise.
	 */
	protected double getNumericValue(RowType row)
	{
		Object value = getValue(row);
		return value instanceof Number ? ((Number)value).doubleValue() : Double.MAX_VALUE;
	}
}
