/*
 * Routes a menu click to DeleteColumnMenuItem.triggerDelete for the owning item, so the delete
 * logic stays in that class.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteColumnListener implements ActionListener
{
	DeleteColumnListener( DeleteColumnMenuItem owner )
	{
		this.owner = owner;
	}
	
	final DeleteColumnMenuItem owner;
	
	public void actionPerformed( ActionEvent event )
	{
		DeleteColumnMenuItem.triggerDelete( owner );
	}
}
