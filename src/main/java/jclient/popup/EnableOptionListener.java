/*
 * Menu action that turns the option display setting on in the settings obtained from the owning
 * column popup's context, without checking the clicked column.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import belvalio.Settings;

class EnableOptionListener implements ActionListener
{
	EnableOptionListener( ColumnPopupMenu owner )
	{
		this.owner = owner;
	}
	
	final ColumnPopupMenu owner;
	
	public void actionPerformed( ActionEvent event )
	{
		Settings settings = ColumnPopupMenu.getContext( owner ).getSettings();
		settings.getDisplaySettings().setOptionEnabled( true );
	}
}
