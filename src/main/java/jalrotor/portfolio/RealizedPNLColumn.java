/*
 * Convertible, aggregable realized profit and loss column. Numbers use format 4, and the tooltip
 * is the base-currency note from buildTooltip rather than the value itself. Rows with extra data
 * render nothing, since renderAlternate is not overridden.
 */
package jalrotor.portfolio;

import jalrotor.ConvertibleColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.BasicTable;

class RealizedPNLColumn extends PortfolioTableColumn implements ConvertibleColumn
{
	RealizedPNLColumn()
	{
		super("RealizedPnL", "P_Realized_PNL_Tip", COLUMN_REALIZED_PNL, 38);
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
		// Cell and tooltip both read the entry's getRealizedPnl(), converted to the base currency
		// when needsConversion allows.
		renderConverted(4, entry.getRealizedPnl(), entry.getSecType(), comp);
	}


	@Override
	public String getValueTooltip(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		return super.buildTooltip(entry.getRealizedPnl(), entry.getSecType());
	}
}
