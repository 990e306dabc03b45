package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the selected positions to be liquidated last (liquidation menu).
 */
class MenuCleanupTask implements ActionListener
{
	final LiquidationMenu menu;
	final PortfolioTable table;

	MenuCleanupTask(LiquidationMenu menu, PortfolioTable table)
	{
		this.menu = menu;
		this.table = table;
	}

	public void actionPerformed(ActionEvent e)
	{
		SetLastLiquidationListener.mark(table, true);
	}
}
