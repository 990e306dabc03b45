/*
 * Menu action that sets the flag display setting to false in the settings reached through the
 * owning column popup's context; SetFlagOnListener writes true instead.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.Settings;

class SetFlagOffListener implements ActionListener
{
	SetFlagOffListener( ColumnPopupMenu owner )
	{
		this.owner = owner;
	}
	
	final ColumnPopupMenu owner;
	
	public void actionPerformed( ActionEvent event )
	{
		Settings settings = ColumnPopupMenu.getContext( owner ).getSettings();
		settings.getDisplaySettings().setFlag( false );
	}
}
