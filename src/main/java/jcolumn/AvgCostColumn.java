/*
 * Shows the average cost of the row's position in its instrument's price format. rowValue supplies
 * the number, and getDisplayValue formats it, turning NO_VALUE into an empty cell.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import trader.common.PriceUtil;

/**
 * The average cost of the row's position.
 */
public class AvgCostColumn extends AbstractPositionColumn
{
	public AvgCostColumn()
	{
		super(388, 1088, CandlestickRenderer.portfolio);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Avg_Cost");
		m_tooltip = Language.get("Avg_Cost_Tip");
	}

	/**
	 * An average cost in the instrument's price format, null for none (Double.MAX_VALUE).
	 */
	public static String formatAvgCost(Instrument2 instrument, double avgCost)
	{
		return avgCost == NO_VALUE ? null : PriceUtil.format(instrument, avgCost);
	}

	@Override
	protected double rowValue(RowType row)
	{
		// Aggregate rows and rows without a position or record get no cost; the record check
		// guards getRecord below.
		if (!hasPosition(row) || isAggregate(row) || row.getRecord() == null)
		{
			return NO_VALUE;
		}
		return row.getRecord().getAverageCost();
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// The row's instrument from getOrder chooses the price format.
		return formatAvgCost(row.getOrder(), getNumericValue(row));
	}
}
