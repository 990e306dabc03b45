package jcolumn;

import java.awt.Component;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.RowType;

import ji18n.Language;

import jutils.AdjustmentSettings;

/**
 * The best bid price, drawn in the bid colors of its instrument.
 */
public class BidPriceColumn extends TickerColumn implements BidColorColumn
{
	public BidPriceColumn()
	{
		super(4, 1150, CandlestickRenderer.MARKET_DATA);
		m_alignment = SwingConstants.RIGHT;
		m_header = Language.get("Bid");
		m_tooltip = Language.get("Bid_Tip");
	}

	/**
	 * Sets the colors of a bid cell: the layout's colors, then the change colors of the
	 * instrument's bid, when there is one.
	 */
	public static void applyBidColors(Component c, Instrument2 ins, Layout layout)
	{
		if (layout != null)
		{
			setForeground(c, layout.getForeground());
			setBackground(c, layout.getBackground());
		}
		if (ins != null && ins.getMarketData().hasBid())
		{
			ins.getMarketData().applyBidColors(c);
		}
	}

	public void colorBidPrice(Component c, Instrument2 ins)
	{
		applyBidColors(c, ins, m_layout);
	}

	@Override
	protected double getNumericValue(RowType row)
	{
		Instrument2 ins = row.getOrder();
		if (ins == null || !ins.getMarketData().hasBid())
		{
			return Double.MAX_VALUE;
		}
		return ins.getMarketData().getBid();
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		feature.market.Filter display = displayOf(row);
		if (display != null)
		{
			return display.getBidText();
		}
		double value = getNumericValue(row);
		return value == Double.MAX_VALUE ? null : AdjustmentSettings.formatPrice(value);
	}

	@Override
	public void decorate(RowType row, boolean selected, Component component)
	{
		if (!selected)
		{
			colorBidPrice(component, row.getOrder());
		}
	}
}
