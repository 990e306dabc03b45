/*
 * Position column that picks a number format for each row. PLAIN_POSITION rows show getQuantity()
 * through NumberFormats.formatPrice. Rows without an instrument, or whose market rules do not use
 * a quantity format, show getPosition() the same way. All remaining rows show getQuantity()
 * through the market's QuantityMarketInfo.formatQuantity. Rows with extra data show
 * getExtra().getPosition().
 */
package jalrotor.portfolio;

import jalrotor.NumberFormats;

import java.awt.Component;

import jclient.Instrument2;

import jfix.InstrumentType;

import jtable.basic.BasicTable;

class PositionColumn extends PortfolioTableColumn
{
	PositionColumn()
	{
		super("Position", "P_Position_Tip", COLUMN_POSITION, 7);
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		if (PortfolioTable.flowGuard == 0)
		{
			if (asRow(value).getStatus() == InstrumentType.PLAIN_POSITION)
			{
				renderText(4, NumberFormats.formatPrice(asRow(value).getSource().getQuantity()), comp);
				if (PortfolioTable.flowGuard == 0)
				{
					return;
				}
			}
		}
		Instrument2 stock = asRow(value).getSource().getInstrument();
		if (PortfolioTable.flowGuard == 0)
		{
			if (stock == null)
			{
				renderText(4, NumberFormats.formatPrice(asRow(value).getSource().getPosition()), comp);
				return;
			}
			stock = asRow(value).getSource().getInstrument();
		}
		feature.market.MarketInfo market = stock.getMarketInfo();
		if (PortfolioTable.flowGuard == 0)
		{
			if (!market.getRules().usesQuantityFormat())
			{
				renderText(4, NumberFormats.formatPrice(asRow(value).getSource().getPosition()), comp);
				return;
			}
			market = asRow(value).getSource().getInstrument().getMarketInfo();
		}
		double qty = asRow(value).getSource().getQuantity();
		// The cast relies on usesQuantityFormat() being true only for QuantityMarketInfo markets;
		// any other MarketInfo would throw ClassCastException here.
		renderText(4, ((feature.market.QuantityMarketInfo) market).formatQuantity(qty), comp);
		if (PortfolioTable.flowGuard == 0)
		{
			return;
		}
		renderText(4, NumberFormats.formatPrice(asRow(value).getSource().getPosition()), comp);
	}


	@Override
	protected void renderAlternate(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		renderText(4, NumberFormats.formatPrice(asRow(value).getExtra().getPosition()), comp);
	}
}
