package veldaren;

/**
 * Grants the tab UI's package classes the key actions it installs; only the UI makes one.
 */
final class TabPlacementAccess {
    static final TabPlacementAccess UI = new TabPlacementAccess();

    private TabPlacementAccess() {
    }
}
