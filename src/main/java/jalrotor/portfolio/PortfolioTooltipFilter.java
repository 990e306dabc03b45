package jalrotor.portfolio;

import java.awt.event.MouseEvent;

import jalrotor.base.AccountViewPanel;

import jtable.basic.TooltipComponent;

class PortfolioTooltipFilter extends TooltipComponent
{
	PortfolioTooltipFilter(PortfolioTable table)
	{
		owner = table;
	}


	@Override
	public String getToolTipText(MouseEvent event)
	{
		// Tooltip text is produced only when AccountViewPanel.isTooltipEvent allows the event; otherwise null.
		if (AccountViewPanel.isTooltipEvent(event))
		{
			return super.getToolTipText(event);
		}

		return null;
	}


	final PortfolioTable owner;
}
