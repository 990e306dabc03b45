package jalrotor.portfolio;

import java.awt.event.MouseEvent;

import jalrotor.base.AccountViewPanel;

import jtable.basic.IeHotkeyHandler;

/**
 * Header of a portfolio table; its column tooltips show only for events the tooltip guard
 * allows.
 */
class PortfolioTableHeader extends IeHotkeyHandler
{
	final PortfolioTable table;

	PortfolioTableHeader(PortfolioTable table)
	{
		super(table.getColumnModel());
		this.table = table;
	}

	@Override
	public String getToolTipText(MouseEvent e)
	{
		return AccountViewPanel.isTooltipEvent(e) ? super.getToolTipText(e) : null;
	}
}
