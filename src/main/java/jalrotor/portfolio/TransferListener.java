/*
 * Passes the menu item on to onTransfer of the popup menu's table; the event's contents are not
 * used.
 */
package jalrotor.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Transfers the selected positions to another account.
 */
class TransferListener implements ActionListener
{
	final PositionPopupMenu menu;

	TransferListener(PositionPopupMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		menu.table.onTransfer();
	}
}
