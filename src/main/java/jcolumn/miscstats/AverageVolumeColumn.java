/*
 * Shows the instrument's average volume: getNumericValue reads it from the market data of
 * row.getOrder() and maps absent values to Double.MAX_VALUE, and getDisplayValue turns that marker
 * into null and any other value into integer text.
 */
package jcolumn.miscstats;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The average daily volume. Rows without a value show an empty cell and sort last.
 */
public class AverageVolumeColumn extends jcolumn.TickerColumn
{
	public AverageVolumeColumn()
	{
		super(390, 1550, jcolumn.CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Avg_Volume");
		m_tooltip = Language.get("Avg_Volume_Tip");
	}

	@Override
	protected double getNumericValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null)
		{
			return Double.MAX_VALUE;
		}
		double value = ins.getMarketData().getAverageVolume();
		// Zero or a negative average counts as no value, the same as a missing instrument.
		return value <= 0 ? Double.MAX_VALUE : value;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		double value = getNumericValue(row);
		// The int cast drops any fraction, so 1234.7 is formatted as 1234.
		return value == Double.MAX_VALUE ? null : AdjustmentSettings.formatInt((int)value);
	}
}
