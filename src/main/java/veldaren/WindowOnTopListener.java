/*
 * Hierarchy listener that keeps a "tws_ontop" property listener attached to a window while the
 * owner's window is visible. On each hierarchy change it reads the owner window's visibility. When
 * it is visible, it re-registers the listener on the window; when it is hidden, it detaches it.
 */
package veldaren;

import java.awt.Window;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.beans.PropertyChangeListener;

import trader.common.WindowOwner;

class WindowOnTopListener implements HierarchyListener {
	final WindowOwner owner;
	final Window window;
	final PropertyChangeListener listener;

	WindowOnTopListener(WindowOwner owner,
			Window window,
			PropertyChangeListener listener) {
		this.owner = owner;
		this.window = window;
		this.listener = listener;
	}

	/**
	 * Only HIERARCHY_CHANGED events are handled; every other ID returns at once.
	 */
	public void hierarchyChanged(HierarchyEvent event) {

		int i = BuildFlags.FLAG;

		int j = event.getID();

		switch (j) {
			case HierarchyEvent.HIERARCHY_CHANGED:
				Window ownerWindow = this.owner.getWindow();

				if ((i != 0)
				) {
					ownerWindow.removePropertyChangeListener(
							"tws_ontop", this.listener);
					return;
				}

				j = ownerWindow.isVisible() ? 1 : 0;
				break;
			default:
				return;
		}

		// Removing before adding keeps a single registration even when several hierarchy events
		// arrive while the owner is visible.
		if ((i != 0)
				|| (j != 0)) {
			this.window
					.removePropertyChangeListener(
							"tws_ontop", this.listener);
			this.window.addPropertyChangeListener("tws_ontop",
					this.listener);

			if (i == 0) {
				return;
			}
		}

		// With FLAG zero, this is reached only when the owner window is hidden, and it detaches
		// the listener.
		this.window.removePropertyChangeListener("tws_ontop",
				this.listener);
	}
}
