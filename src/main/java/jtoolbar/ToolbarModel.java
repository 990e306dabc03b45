package jtoolbar;

/**
 * Model of a window's toolbar, which follows the window's selection.
 */
public interface ToolbarModel {

    /**
     * Takes the current selection of the window.
     */
    void update(Object selection);
}
