package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the selected positions to be liquidated last (liquidation menu).
 */
class MarkLastToLiquidateListener implements ActionListener
{
	final LiquidationMenu menu;
	final PortfolioTable table;

	MarkLastToLiquidateListener(LiquidationMenu menu, PortfolioTable table)
	{
		this.menu = menu;
		this.table = table;
	}

	public void actionPerformed(ActionEvent e)
	{
		SetLastLiquidationListener.mark(table, true);
	}
}
