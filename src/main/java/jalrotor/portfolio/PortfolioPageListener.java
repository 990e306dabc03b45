package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the portfolio page, which holds a ticker for every position.
 */
class PortfolioPageListener implements ActionListener
{
	final PositionPopupMenu menu;

	PortfolioPageListener(PositionPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		PortfolioTable.tickerAll(menu.table);
	}
}
