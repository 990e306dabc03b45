/*
 * When the menu entry is clicked, passes the column stored on the owning visibility item to
 * ColumnMouseHandler.invokeSpecial; the listener holds no column of its own.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jcolumn.ColumnMouseHandler;

class ShowColumnListener implements ActionListener
{
	ShowColumnListener( ColumnVisibilityItem owner )
	{
		this.owner = owner;
	}

	final ColumnVisibilityItem owner;
	
	public void actionPerformed( ActionEvent event )
	{
		ColumnMouseHandler.invokeSpecial( ColumnVisibilityItem.getColumn(owner) );
	}

}
