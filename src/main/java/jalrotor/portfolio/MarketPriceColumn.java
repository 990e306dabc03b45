/*
 * Convertible, aggregable column that renders the source's market price through renderPrice and
 * builds its conversion tooltip from the same value. It has no renderAlternate override, so rows
 * with extra data get the base class's empty rendering.
 */
package jalrotor.portfolio;

import jalrotor.ConvertibleColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.BasicTable;

class MarketPriceColumn extends PortfolioTableColumn implements ConvertibleColumn
{
	MarketPriceColumn()
	{
		super("Market_Price", "P_Market_Price_Tip", COLUMN_MARKET_PRICE, 30);
	}


	@Override
	public boolean isAggregable()
	{
		return true;
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		PortfolioEntry entry = asRow(value);
		renderPrice(value, entry.getSource().getMarketPrice(), comp);
	}


	@Override
	public String getValueTooltip(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		return super.buildTooltip(entry.getSource().getMarketPrice(), entry.getSecType());
	}
}
