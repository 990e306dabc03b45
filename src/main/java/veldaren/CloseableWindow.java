package veldaren;

/**
 * A window that runs its own close handling when its close button or close item is used.
 */
public interface CloseableWindow {
    void onClose();
}
