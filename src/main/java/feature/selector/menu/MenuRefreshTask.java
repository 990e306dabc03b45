/*
 * Rewires the menu lists of a PopupMenuAction. Each child list is registered, and its auto-close
 * action is detached from its popup and deactivated; JMenu children are opened after 300 ms. Then
 * the root list is registered and either gets a fresh cleanup listener, for a popup, or is
 * activated, for a menu bar.
 */
package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

import jclient.MenuHost;

import jutils.thread.DelayTimer;

import trader.common.BorderFactory2;

class MenuRefreshTask implements Runnable {
	final PopupMenuAction action;
	MenuRefreshTask(PopupMenuAction action) {
		this.action = action;
	}

	public void run() {
		for (int j=0;j<PopupMenuAction.entriesOf(this.action).getComponentCount();++j) {   // do submenus first
			JComponent com = PopupMenuAction.entriesOf(this.action).getComponentAt(j);
			MenuEntryList list = PopupMenuAction.registryOf(this.action).getEntryList(com);   // get the MenuEntryList for this component
			PopupMenuAction.registerList(this.action, list);
			PopupMenuAction changer = (PopupMenuAction) list.getAutoCloseItem().getAction();
			if (PopupMenuAction.entriesOf(this.action).getComponentAt(j) instanceof JMenu) {
				DelayTimer.schedule(300, new SubmenuOpenTask(this, com));
			}
			// Child popups stop notifying their auto-close action, and those that are menu hosts
			// get their border updated.
			if (list.getComponent() instanceof JPopupMenu) {
				((JPopupMenu) list.getComponent()).removePopupMenuListener(changer.getPopupListener());
				if (list.getComponent() instanceof MenuHost) {
					BorderFactory2.update((MenuHost) (JPopupMenu) list.getComponent());
				}
				changer.setActive(false);
			}
		}
		PopupMenuAction.registerList(this.action, PopupMenuAction.entriesOf(this.action));
		// Popups return here, so activate and its close timer run only for a menu bar root; any
		// other root gets neither.
		if (PopupMenuAction.entriesOf(this.action).getComponent() instanceof JPopupMenu) {
			PopupMenuAction.setPopupListener(this.action, new PopupCleanupListener(this.action));
			((JPopupMenu) PopupMenuAction.entriesOf(this.action).getComponent()).addPopupMenuListener(PopupMenuAction.popupListenerOf(this.action));
			PopupMenuAction.setHostedPopup(this.action, PopupMenuAction.entriesOf(this.action).getComponent() instanceof MenuHost);
			return;
		} else if (!(PopupMenuAction.entriesOf(this.action).getComponent() instanceof JMenuBar)) {
			return;
		}
		PopupMenuAction.prepareActivation(this.action);
		PopupMenuAction.entriesOf(this.action).activate();
	}
}
