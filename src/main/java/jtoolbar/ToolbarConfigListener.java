package jtoolbar;

/**
 * Listener of a toolbar, told when its configuration changes.
 */
interface ToolbarConfigListener {

    void update(Config model);
}
