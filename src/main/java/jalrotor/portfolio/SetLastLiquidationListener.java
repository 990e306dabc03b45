package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the selected positions to be liquidated last.
 */
class SetLastLiquidationListener implements ActionListener
{
	final PortfolioMenu menu;
	final PortfolioTable table;

	SetLastLiquidationListener(PortfolioMenu menu, PortfolioTable table)
	{
		this.menu = menu;
		this.table = table;
	}

	public void actionPerformed(ActionEvent e)
	{
		mark(table, true);
	}

	/**
	 * Sets or clears the last-to-liquidate mark on every selected position, then repaints the
	 * table so the column shows it.
	 */
	static void mark(PortfolioTable table, boolean last)
	{
		PortfolioEntry[] entries = table.getSelectedPositions();
		for (int i = 0; i < entries.length; i++)
		{
			if (entries[i] != null)
				entries[i].setTradable(last);
		}
		table.repaint();
	}
}
