package jclient;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class MenuSelectionListener extends MenuAdapter {
		final SessionMenu menu;

		MenuSelectionListener(SessionMenu menu) {
			this.menu = menu;
		}

		/**
		 * Rebuilds the session menu each time it opens, so its contents are current when shown.
		 */
		@Override
		public void menuSelected(MenuEvent event) {
			SessionMenu.refreshMenu(menu);
		}
	}
