package veldaren;

/**
 * Token for the constructor of a price row that defers its selection handling to its group.
 */
final class DeferredSelectionHandler {
    private DeferredSelectionHandler() {
    }
}
