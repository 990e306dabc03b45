/*
 * Menu action that closes the order popup, clears the flag on its depth trader, and has that
 * trader redraw its view so the change shows.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearFlagListener implements ActionListener
{
	ClearFlagListener( OrderPopupMenu owner )
	{
		this.owner = owner;
	}
	
	final OrderPopupMenu owner;
	
	public void actionPerformed( ActionEvent e )
	{
		owner.hidePopup();

		owner.getDepthTrader().setFlagged( false );
		owner.getDepthTrader().updateView();
	}
}
