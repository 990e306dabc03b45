/*
 * Refreshes the trading menu's items each time the menu is selected.
 */
package jclient;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class MenuSelectListener extends MenuAdapter {
	final TradingMenu owner;

	MenuSelectListener(TradingMenu owner) {
		this.owner=owner;
	}

	public void menuSelected(MenuEvent evt) {
		owner.refreshItems();
	}
}
