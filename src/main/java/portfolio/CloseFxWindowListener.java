package portfolio;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Window events of the close virtual FX dialog: closing counts as a choice, closed tells the
 * messages.
 */
class CloseFxWindowListener extends WindowAdapter {
	final CloseFxVirtualDialog owner;

	CloseFxWindowListener(CloseFxVirtualDialog dialog) {
		owner = dialog;
	}

	public void windowClosing(WindowEvent e) {
		CloseFxVirtualDialog.handleWindowClosing(owner);
	}

	public void windowClosed(WindowEvent e) {
		CloseFxVirtualDialog.handleWindowClosed(owner);
	}
}
