/*
 * Tooltip component for a MarketValueTable that returns the inherited tooltip text only for events
 * AccountViewPanel.isTooltipEvent accepts, and null, meaning no tooltip, for all other events.
 */
package jalrotor.marketvalue;

import java.awt.event.MouseEvent;

import jalrotor.base.AccountViewPanel;

import jtable.basic.TooltipComponent;

class MarketValueTooltipFilter extends TooltipComponent
{
	MarketValueTooltipFilter(MarketValueTable table)
	{
		owner = table;
	}


	@Override
	public String getToolTipText(MouseEvent event)
	{
		if (AccountViewPanel.isTooltipEvent(event))
		{
			return super.getToolTipText(event);
		}

		return null;
	}


	final MarketValueTable owner;
}
