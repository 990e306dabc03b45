/*
 * Hide task for a hyperlink dialog. It disposes the window if visible, clears the component's
 * client property, re-enables tool tips, replays the last recorded mouse move to the tool tip
 * manager and removes the dialog's global listener.
 */
package jcolumn;

import java.awt.Toolkit;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

class MenuConfig implements Runnable {

	final JComponent component;

	final HyperLinkDialog dialog;

	MenuConfig(HyperLinkDialog dialog, JComponent component) {
		this.dialog = dialog;
		this.component = component;
	}

	public void run() {

		if (dialog.window.isVisible()) {
			dialog.window.dispose();
		}
		component.putClientProperty(HyperLinkDialog.CLIENT_PROPERTY_KEY, null);
		ToolTipManager.sharedInstance().setEnabled(true);

		try {
			ToolTipManager.sharedInstance().mouseMoved(dialog.lastMouseEvent);
		}
		catch (Exception e) {
			//no mouse event may have been recorded
		}

		// Removed last, after the replay, whose failure is caught above, so removal happens either
		// way.
		Toolkit.getDefaultToolkit().removeAWTEventListener(dialog.eventListener);
	}
}
