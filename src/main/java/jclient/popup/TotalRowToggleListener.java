/*
 * Routes a menu click to TotalRowMenuItem.toggle for the owning item, so this listener carries no
 * logic of its own.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TotalRowToggleListener implements ActionListener
{
	TotalRowToggleListener( TotalRowMenuItem owner )
	{
		this.owner = owner;
	}

	final TotalRowMenuItem owner;
	
	public void actionPerformed( ActionEvent event )
	{
		TotalRowMenuItem.toggle( owner );
	}
}
