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
	 * The numeric value used to sort and total the column: the cell value when it is a number,
	 * Double.MAX_VALUE (no value) otherwise.
	 */
	protected double getNumericValue(RowType row)
	{
		Object value = getValue(row);
		return value instanceof Number ? ((Number)value).doubleValue() : Double.MAX_VALUE;
	}
}
