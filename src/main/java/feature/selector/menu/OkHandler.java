package feature.selector.menu;

/**
 * Told when the user confirms a selection with OK.
 */
public interface OkHandler {

    void onOK();
}
