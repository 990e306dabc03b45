package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the last-to-liquidate mark of the selected positions, so they are liquidated at market in the normal order (liquidation menu).
 */
class UnmarkLastToLiquidateListener implements ActionListener
{
	final LiquidationMenu menu;
	final PortfolioTable table;

	UnmarkLastToLiquidateListener(LiquidationMenu menu, PortfolioTable table)
	{
		this.menu = menu;
		this.table = table;
	}

	public void actionPerformed(ActionEvent e)
	{
		SetLastLiquidationListener.mark(table, false);
	}
}
