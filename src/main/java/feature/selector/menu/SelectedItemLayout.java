/*
 * Gives the shared item height only to the root entry list's auto-close item during the layout
 * animation.
 */
package feature.selector.menu;

import javax.swing.JComponent;

import jclient.MenuHost;

class SelectedItemLayout extends AnimatedMenuLayout {
	final PopupMenuAction action;
	SelectedItemLayout(PopupMenuAction action, MenuHost menu) {
		super(menu);
		this.action = action;
	}

	@Override
	protected boolean usesItemHeight(JComponent com) {
		return com == PopupMenuAction.entriesOf(this.action).getAutoCloseItem();
	}
}
