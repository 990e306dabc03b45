package feature.selector;

/**
 * The feature behind a menu item or action: the item is offered while the feature of this handler
 * is enabled.
 */
public interface MenuActionHandler {

    String getName();
}
