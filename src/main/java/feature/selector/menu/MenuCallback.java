package feature.selector.menu;

/**
 * Receives the answer of a feature message dialog that is not modal.
 */
public interface MenuCallback {

    void onOK();

    void onCancel();
}
