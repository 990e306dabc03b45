package jclient;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class MenuSelectListener3 extends MenuAdapter {

	final TradingMenu owner;
	
	MenuSelectListener3(TradingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void menuSelected(MenuEvent ev) {
		// Runs each time the menu opens, so the items reflect the current state.
		owner.syncItems();
	}

}
