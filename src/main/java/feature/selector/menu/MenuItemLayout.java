/*
 * Decides which menu items AnimatedMenuLayout sizes with the shared item height.
 */
package feature.selector.menu;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.plaf.ButtonUI;

import jclient.MenuHost;

import veldaren.menu.CustomItemMarker;
import veldaren.menu.CustomMenuItem;

class MenuItemLayout extends AnimatedMenuLayout {
	final PopupMenuAction action;
	MenuItemLayout(PopupMenuAction action, MenuHost menu) {
		super(menu);
		this.action = action;
	}

	/**
	 * Only JMenuItems qualify: those drawn by MenuBackgroundUI or HiddenMenuItemUI, or those that
	 * are both CustomMenuItem and CustomItemMarker.
	 */
	@Override
	protected boolean usesItemHeight(JComponent parent) {
		if (!(parent instanceof JMenuItem)) {
			return false;
		}
		ButtonUI ui = ((JMenuItem) parent).getUI();
		return ui instanceof MenuBackgroundUI || ui instanceof MenuItemToggler.HiddenMenuItemUI || (parent instanceof CustomMenuItem && parent instanceof CustomItemMarker);
	}
}
