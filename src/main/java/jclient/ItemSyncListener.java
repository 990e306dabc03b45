/*
 * Updates the trading menu's items each time the menu is selected, so they are current when the
 * menu opens.
 */
package jclient;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class ItemSyncListener extends MenuAdapter {

	final TradingMenu owner;
	
	ItemSyncListener(TradingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void menuSelected(MenuEvent ev) {
		owner.syncItems();
	}

}
