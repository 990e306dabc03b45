package jcolumn;

import belvalio.PortfolioAggregation;

import jclient.Instrument2;
import jclient.RowType;

/**
 * Base of the portfolio columns that show a value of the row's position; their total row can be
 * configured from the header menu.
 * <p>
 * The numeric value is one chain: getNumericValue, getSortValue, getPositionValue and rowValue;
 * a subclass overrides the one it computes.
 */
public abstract class AbstractPositionColumn extends TickerColumn implements ConfigurableColumn
{
	/** Marks a row without a value. */
	public static final double NO_VALUE = Double.MAX_VALUE;

	protected AbstractPositionColumn(int id, int group)
	{
		super(id, group, CandlestickRenderer.portfolio);
	}

	protected AbstractPositionColumn(int id, int group, ColumnOption option)
	{
		super(id, group, option);
	}

	protected AbstractPositionColumn(int id, int group, ColumnOptionList options)
	{
		super(id, group, options);
	}

	/**
	 * True when the row shows an instrument with an available position.
	 */
	public boolean hasPosition(RowType row)
	{
		return row != null && row.getOrder() != null && row.isPositionAvailable();
	}

	/**
	 * True for a row that sums up other rows, such as an account or group total.
	 */
	public boolean isAggregate(RowType row)
	{
		return row.isSummaryRow() || row.isTotalRow() || row.isGroupHeader();
	}

	/**
	 * True for a row whose P&L is not shown: a placeholder, a detached row, or one without a
	 * portfolio record.
	 */
	public static boolean isExcluded(RowType row)
	{
		return row.isPlaceholder() || row.isDetached() || row.getRecord() == null;
	}

	/**
	 * The position of an aggregated amount: the amount over the instrument's multiplier;
	 * NO_VALUE for no amount.
	 */
	public static double computePosition(double amount, Instrument2 instrument)
	{
		if (amount == NO_VALUE || instrument == null)
		{
			return NO_VALUE;
		}
		double multiplier = instrument.getMultiplier();
		return multiplier > 0 ? amount / multiplier : amount;
	}

	public PortfolioAggregation getAggregation()
	{
		return getSettings().getPortfolioAggregation();
	}

	@Override
	protected double getNumericValue(RowType row)
	{
		return getSortValue(row);
	}

	protected double getSortValue(RowType row)
	{
		return getPositionValue(row);
	}

	public double getPositionValue(RowType row)
	{
		return rowValue(row);
	}

	/**
	 * The cell value as a number, or NO_VALUE.
	 */
	protected double rowValue(RowType row)
	{
		Object value = getValue(row);
		if (value instanceof Number)
		{
			return ((Number)value).doubleValue();
		}
		if (value != null)
		{
			try
			{
				return Double.parseDouble(value.toString().replace(",", ""));
			}
			catch (NumberFormatException e)
			{
				return NO_VALUE;
			}
		}
		return NO_VALUE;
	}
}
