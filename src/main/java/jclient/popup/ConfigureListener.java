/*
 * Forwards a menu click to the owning configure-column item's onConfigure, adding no logic of its
 * own.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConfigureListener implements ActionListener
{
	ConfigureListener( ConfigureColumnMenuItem owner )
	{
		this.owner = owner;
	}

	final ConfigureColumnMenuItem owner;
	
	public void actionPerformed( ActionEvent event )
	{
		owner.onConfigure();
	}
}
