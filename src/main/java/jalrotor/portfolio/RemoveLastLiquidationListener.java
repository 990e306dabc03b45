/*
 * Calls SetLastLiquidationListener.mark with false; that routine sets each non-null selected
 * position's flag through setTradable, then repaints the table.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the last-to-liquidate mark of the selected positions.
 */
class RemoveLastLiquidationListener implements ActionListener
{
	final PortfolioMenu menu;
	final PortfolioTable table;

	RemoveLastLiquidationListener(PortfolioMenu menu, PortfolioTable table)
	{
		this.menu = menu;
		this.table = table;
	}

	public void actionPerformed(ActionEvent e)
	{
		SetLastLiquidationListener.mark(table, false);
	}
}
