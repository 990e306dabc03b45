/*
 * Applies the owning menu item's display type to its settings when clicked, and does nothing when
 * the item has neither a column nor column info.
 */
package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupActionListener implements ActionListener {
	
	final DisplayTypeMenuItem owner;
	
	PopupActionListener( DisplayTypeMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed( ActionEvent event) {
		if( DisplayTypeMenuItem.getColumn( owner) == null && DisplayTypeMenuItem.getColumnInfo( owner) == null) {
			return;
		}
		DisplayTypeMenuItem.getSettings( owner).setDisplayType( DisplayTypeMenuItem.getDisplayType( owner));
	}
}
