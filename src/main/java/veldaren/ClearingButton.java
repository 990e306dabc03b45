package veldaren;

/**
 * The panel a ToggleComponent opens and closes: it loads the saved selection when it opens
 * (applyFilter) and applies what the user chose when it closes (filterNow). While it is locked
 * the toggle does nothing.
 */
public interface ClearingButton {
    void applyFilter();

    void filterNow();

    default boolean isLocked() {
        return false;
    }
}
