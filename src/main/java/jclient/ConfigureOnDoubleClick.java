package jclient;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Keeps a pending view's rows filling its table when the table is resized.
 */
class ConfigureOnDoubleClick extends ComponentAdapter {
	final PendingView view;

	ConfigureOnDoubleClick(PendingView view) {
		this.view = view;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		PendingView.refreshRows(view);
	}
}
