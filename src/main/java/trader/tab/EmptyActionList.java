package trader.tab;

import javax.swing.JMenu;

import trader.action.ActionList;

/**
 * The actions of a page that has none: it adds nothing to a menu.
 */
class EmptyActionList implements ActionList {
    public void addToMenu(JMenu menu) {
    }
}
