package feature.selector.menu;

/**
 * The state stored for a key that no entry of the menu holds. It counts as shown, so such keys
 * keep the expander item on offer.
 */
class DefaultMenuItemState implements MenuItemState {

    public boolean isShown() {
        return true;
    }
}
