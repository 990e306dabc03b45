package jtoolbar;

/**
 * Told when the toolbar of the main window changes.
 */
public interface ToolbarListener {

    void update();
}
