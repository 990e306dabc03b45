/*
 * Menu action that switches the option display setting off in the settings reached through the
 * owning column popup's context; EnableOptionListener writes true instead.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.Settings;

class DisableOptionListener implements ActionListener
{
	DisableOptionListener( ColumnPopupMenu owner )
	{
		this.owner = owner;
	}
	
	final ColumnPopupMenu owner;
	
	public void actionPerformed( ActionEvent event )
	{
		Settings settings = ColumnPopupMenu.getContext( owner ).getSettings();
		settings.getDisplaySettings().setOptionEnabled( false );
	}
}
