/*
 * Menu listener that has the trading menu update its show menu each time the menu is selected.
 */
package jclient;

import javax.swing.event.MenuEvent;

import veldaren.MenuSelectionAdapter;

class MenuShowListener extends MenuSelectionAdapter {

    // refs
    final TradingMenu owner;

    // methods
    MenuShowListener( TradingMenu aOwner) {
        super();
        owner = aOwner;
    }

    @Override
    public void menuSelected( MenuEvent aEvent) {
        owner.updateShowMenu();
    }
}
