package jclient;

import java.awt.event.HierarchyBoundsAdapter;
import java.awt.event.HierarchyEvent;

/**
 * Keeps a pending view's rows filling its table when a container of the table is resized.
 */
class SideChangeCallback extends HierarchyBoundsAdapter {
	final PendingView view;

	SideChangeCallback(PendingView view) {
		this.view = view;
	}

	@Override
	public void ancestorResized(HierarchyEvent e) {
		PendingView.refreshRows(view);
	}
}
