package veldaren.menu;

/**
 * Marks a menu item with content of its own rather than text and icon.
 */
public interface CustomMenuItem {
}
