/*
 * Global mouse-motion listener for one hyperlink dialog. It stores in the dialog the latest mouse
 * event whose source component has the shared ToolTipManager among its motion listeners, so that
 * the hide task can replay it.
 */
package jcolumn;

import java.awt.AWTEvent;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

class MenuActionHandler implements AWTEventListener {

	final HyperLinkDialog dialog;

	MenuActionHandler(HyperLinkDialog dialog) {
		this.dialog = dialog;
	}

	public void eventDispatched(AWTEvent event) {
		if (!(event instanceof MouseEvent)) {
			return;
		}
		Object source = event.getSource();
		if (!(source instanceof JComponent)) {
			return;
		}
		MouseEvent mEvent = (MouseEvent)event;
		JComponent sourceComp = (JComponent)source;
		MouseMotionListener[] mouseMotionListeners = sourceComp.getMouseMotionListeners();
		boolean needsReplay = false;
		// Only components registered with the tool tip manager qualify; events from any other
		// source leave lastMouseEvent unchanged.
		for (MouseMotionListener listener : mouseMotionListeners) {
			if (listener == ToolTipManager.sharedInstance()) {
				needsReplay = true;
				break;
			}
		}
		if (needsReplay) {
			dialog.lastMouseEvent = mEvent;
		}
	}
}
