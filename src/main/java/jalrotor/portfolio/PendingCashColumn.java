/*
 * Unsettled position column, convertible and aggregable. Its cell and tooltip both use the entry's
 * getMarketPrice() with its security type, shown in format 4 and converted to the base currency
 * when needsConversion allows. Rows with extra data fall to the empty base renderAlternate.
 */
package jalrotor.portfolio;

import jalrotor.ConvertibleColumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.BasicTable;

class PendingCashColumn extends PortfolioTableColumn implements ConvertibleColumn
{
	PendingCashColumn()
	{
		super("Unsettled_Position", "P_Unsettled_Position_Tip", COLUMN_PENDING_CASH, 10);
	}


	@Override
	public boolean isAggregable()
	{
		return true;
	}


	@Override
	protected void renderValue(BasicTable table, Object value, Component comp, boolean selected, boolean focused)
	{
		PortfolioEntry summary = asRow(value);
		renderConverted(4, summary.getMarketPrice(), summary.getSecType(), comp);
	}


	@Override
	public String getValueTooltip(BasicTable table, Object value, MouseEvent e)
	{
		PortfolioEntry entry = asRow(value);
		return super.buildTooltip(entry.getMarketPrice(), entry.getSecType());
	}
}
