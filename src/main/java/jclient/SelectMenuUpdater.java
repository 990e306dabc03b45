/*
 * Menu listener that has the trading menu update its select menu each time the menu is selected.
 */
package jclient;

import javax.swing.event.MenuEvent;

import veldaren.MenuSelectionAdapter;

class SelectMenuUpdater extends MenuSelectionAdapter {

    // refs
    final TradingMenu owner;

    // methods
    SelectMenuUpdater( TradingMenu aOwner)  {
        super();
        owner = aOwner;
    }

    @Override
    public void menuSelected(MenuEvent aEvent)  {
        owner.updateSelectMenu();
    }
}
