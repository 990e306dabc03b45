/*
 * Shows the best ask price of the row's instrument, right-aligned among the market data columns. A
 * missing instrument or missing ask becomes Double.MAX_VALUE, and the cell text turns that into
 * null.
 */
package jcolumn;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The best ask price. Rows without a value show an empty cell and sort last.
 */
public class AskPriceColumn extends TickerColumn
{
	public AskPriceColumn()
	{
		super(7, 1160, CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Ask");
		m_tooltip = Language.get("Ask_Tip");
	}

	@Override
	protected double getNumericValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null)
		{
			return Double.MAX_VALUE;
		}
		double value = ins.getMarketData().getAsk();
		// A combo keeps its ask even at zero or below. Any other instrument's nonpositive ask
		// counts as none: an ask of 0 gives MAX_VALUE and an empty cell.
		return value <= 0 && !ins.isCombo() ? Double.MAX_VALUE : value;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		// When displayOf gives a filter for the row, its ask text replaces the formatted number.
		feature.market.Filter display = displayOf(row);
		if (display != null)
		{
			return display.getAskText();
		}
		double value = getNumericValue(row);
		return value == Double.MAX_VALUE ? null : AdjustmentSettings.formatPrice(value);
	}
}
