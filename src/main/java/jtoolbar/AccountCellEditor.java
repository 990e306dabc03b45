package jtoolbar;

/**
 * Listener of a toolbar, told when its configuration changes.
 */
interface AccountCellEditor {

    void update(Config model);
}
