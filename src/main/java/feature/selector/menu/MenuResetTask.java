/*
 * Undoes a run of a PopupMenuAction: it clears the list state of every child list and of the root
 * list, returns a root popup to its natural size, then marks the action stopped and finishes the
 * reset.
 */
package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

class MenuResetTask implements Runnable {
	final PopupMenuAction action;
	MenuResetTask(PopupMenuAction action) {
		this.action = action;
	}

	public void run() {
		for (int j=0;j<PopupMenuAction.entriesOf(this.action).getComponentCount();++j) {
			JComponent com = PopupMenuAction.entriesOf(this.action).getComponentAt(j);
			MenuEntryList list = PopupMenuAction.registryOf(this.action).getEntryList(com);   // get the MenuEntryList for this component
			PopupMenuAction.registryOf(this.action).setListState(list, true);
		}
		PopupMenuAction.registryOf(this.action).setListState(PopupMenuAction.entriesOf(this.action), true);
		// The listener is removed and the preferred size cleared before pack, so the popup sizes
		// itself from its items again.
		if (PopupMenuAction.entriesOf(this.action).getComponent() instanceof JPopupMenu) {
			((JPopupMenu) PopupMenuAction.entriesOf(this.action).getComponent()).removePopupMenuListener(PopupMenuAction.popupListenerOf(this.action));
			((JPopupMenu) PopupMenuAction.entriesOf(this.action).getComponent()).setPreferredSize(null);
			((JPopupMenu) PopupMenuAction.entriesOf(this.action).getComponent()).pack();
		}
		PopupMenuAction.setRunning(this.action, false);
		PopupMenuAction.finishReset(this.action);
	}
}
