/*
 * Convertible, aggregable unrealized profit and loss column, shown in format 4. Its tooltip
 * carries only the base-currency note that buildTooltip gives when conversion applies. Rows with
 * extra data get the empty base renderAlternate and so stay blank.
 */
package jalrotor.portfolio;

import jalrotor.ConvertibleColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.BasicTable;

class UnrealizedPNLColumn extends PortfolioTableColumn implements ConvertibleColumn
{
	UnrealizedPNLColumn()
	{
		super("UnrealizedPnL", "P_Unrealized_PNL_Tip", COLUMN_UNREALIZED_PNL, 38);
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
		// Cell and tooltip both read the entry's getUnrealizedPnl(), converted to the base currency
		// when needsConversion allows.
		renderConverted(4, entry.getUnrealizedPnl(), entry.getSecType(), comp);
	}


	@Override
	public String getValueTooltip(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		return super.buildTooltip(entry.getUnrealizedPnl(), entry.getSecType());
	}
}
