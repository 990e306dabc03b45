package feature.selector.menu;

/**
 * The stored state of a menu item whose feature is switched off: whether the item still shows.
 */
interface MenuItemState {

    boolean isShown();
}
