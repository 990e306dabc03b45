package trader.action;

import javax.swing.JMenu;

/**
 * The actions that a page adds to the menus of its window.
 */
public interface ActionList {
    void addToMenu(JMenu menu);
}
