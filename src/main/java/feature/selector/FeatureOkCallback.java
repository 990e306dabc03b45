package feature.selector;

/**
 * Told by the selector menu builder about each menu it filled; the owner runs the registered
 * tasks when the menus go away.
 */
public interface FeatureOkCallback {

    void registerCleanup(Runnable task);
}
