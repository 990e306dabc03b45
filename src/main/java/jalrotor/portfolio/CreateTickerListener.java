package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adds a ticker row for each selected position.
 */
class CreateTickerListener implements ActionListener
{
	final PositionPopupMenu menu;

	CreateTickerListener(PositionPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		menu.table.onTicker();
	}
}
