/*
 * An action whose actionPerformed does nothing; it keeps the GcRunnable it was built with.
 */
package jclient;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {
	final GcRunnable owner;
	NoOpAction(GcRunnable clean) {
		owner = clean;
	}
	public void actionPerformed(ActionEvent e) {
		// Do nothing
	}
}
