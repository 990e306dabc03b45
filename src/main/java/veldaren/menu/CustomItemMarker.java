package veldaren.menu;

/**
 * Marks a custom menu item that lays itself out.
 */
public interface CustomItemMarker {
}
