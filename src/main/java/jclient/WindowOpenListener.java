/*
 * Passes the window-opened event to its controller; every other window event keeps WindowAdapter's
 * empty handling.
 */
package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowOpenListener extends WindowAdapter {
	
	final WindowController owner;
	
	WindowOpenListener(final WindowController owner) {
		this.owner = owner;
	}

	@Override
	public void windowOpened( final WindowEvent e) {
		owner.onWindowOpened();
	}
	
}
