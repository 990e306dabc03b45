/*
 * Shows the instrument's 26-week low: getNumericValue reads it from the market data and maps a
 * missing instrument or a non-positive value to Double.MAX_VALUE, and getDisplayValue returns null
 * for that marker and price text for anything else.
 */
package jcolumn.miscstats;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The 26-week low price. Rows without a value show an empty cell and sort last.
 */
public class Week26LoColumn extends jcolumn.TickerColumn
{
	public Week26LoColumn()
	{
		super(397, 1563, jcolumn.CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("26W_Low");
		m_tooltip = Language.get("26W_Low_Tip");
	}

	@Override
	protected double getNumericValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null)
		{
			return Double.MAX_VALUE;
		}
		double value = ins.getMarketData().getWeek26Low();
		// A value of 0 or below counts as absent, so 0 becomes Double.MAX_VALUE instead of a
		// displayed price of 0.
		return value <= 0 ? Double.MAX_VALUE : value;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		double value = getNumericValue(row);
		return value == Double.MAX_VALUE ? null : AdjustmentSettings.formatPrice(value);
	}
}
