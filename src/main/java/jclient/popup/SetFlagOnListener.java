/*
 * Menu action that sets the flag display setting to true in the settings reached through the
 * owning column popup's context, whichever column was clicked.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.Settings;

class SetFlagOnListener implements ActionListener
{
	SetFlagOnListener( ColumnPopupMenu owner )
	{
		this.owner = owner;
	}

	final ColumnPopupMenu owner;

	public void actionPerformed( ActionEvent event )
	{
		Settings settings = ColumnPopupMenu.getContext( owner ).getSettings();
		settings.getDisplaySettings().setFlag( true );
	}
}
