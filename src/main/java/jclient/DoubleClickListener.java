/*
 * Runs the dialog's OK action when the user double-clicks the component this listener is attached
 * to.
 */
package jclient;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickListener extends MouseAdapter {

	final HedgeDialog view;
	
	DoubleClickListener(HedgeDialog view) {
		this.view = view;
	}
	
	@Override
	public void mouseClicked(MouseEvent e) {
		// Single clicks are ignored. A triple click reports a count of 3, so it does not trigger
		// the action again.
		if (e.getClickCount() == 2) {
			HedgeDialog.performOk(view);
		}
	}

}
