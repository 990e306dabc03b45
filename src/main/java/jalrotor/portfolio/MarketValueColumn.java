/*
 * Convertible, aggregable market value column. Plain rows render entry.getMarketValue() in format
 * 4, with optional base-currency conversion. Rows with extra data render nothing. The tooltip
 * reads getSource().getMarketValue() rather than the entry's own value.
 */
package jalrotor.portfolio;

import jalrotor.ConvertibleColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jfix.InstrumentType;

import jtable.basic.BasicTable;

class MarketValueColumn extends PortfolioTableColumn implements ConvertibleColumn
{
	MarketValueColumn()
	{
		super("Market_Value", "P_Market_Value_Tip", COLUMN_MARKET_VALUE, 20);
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
		// Rows with status NO_VALUE get no renderConverted call at all.
		if (entry.getStatus() != InstrumentType.NO_VALUE)
		{
			renderConverted(4, entry.getMarketValue(), entry.getSecType(), comp);
		}
	}


	@Override
	protected void renderAlternate(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
	}


	@Override
	public String getValueTooltip(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		return super.buildTooltip(entry.getSource().getMarketValue(), entry.getSecType());
	}
}
