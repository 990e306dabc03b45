/*
 * Market data column for the last price. getNumericValue gives the instrument's last, or
 * Double.MAX_VALUE when there is no value. getDisplayValue formats that number, unless the row has
 * a display from displayOf, whose text is used instead.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The last traded price. Rows without a value show an empty cell and sort last.
 */
public class LastPriceColumn extends TickerColumn
{
	public LastPriceColumn()
	{
		super(5, 1140, CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Last");
		m_tooltip = Language.get("Last_Tip");
	}

	@Override
	protected double getNumericValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null)
		{
			return Double.MAX_VALUE;
		}
		double value = ins.getMarketData().getLast();
		// For a combo, a zero or negative last is kept as a real value. For any other instrument
		// it counts as missing: a last of 0 on a non-combo becomes MAX_VALUE and an empty cell,
		// while -0.5 on a combo is formatted.
		return value <= 0 && !ins.isCombo() ? Double.MAX_VALUE : value;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		feature.market.Filter display = displayOf(row);
		// A non-null display supplies the cell text itself, and the numeric value is not read at
		// all.
		if (display != null)
		{
			return display.getLastText();
		}
		double value = getNumericValue(row);
		// MAX_VALUE is turned back into null, so rows without a last price show an empty cell.
		return value == Double.MAX_VALUE ? null : AdjustmentSettings.formatPrice(value);
	}
}
