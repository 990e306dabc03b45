package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the position dialog for the selected row.
 */
class ShowPosListener implements ActionListener
{
	final PositionPopupMenu menu;

	ShowPosListener(PositionPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		PortfolioTable.showPos(menu.table);
	}
}
