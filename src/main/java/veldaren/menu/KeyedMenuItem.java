package veldaren.menu;

/**
 * A menu entry found again by its key, such as a selection menu item.
 */
public interface KeyedMenuItem {
    String getKey();
}
