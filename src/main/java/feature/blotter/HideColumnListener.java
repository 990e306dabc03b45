package feature.blotter;

import jcolumn.Layout;

/**
 * Hides every column of the applied layout.
 */
class HideColumnListener implements LayoutCallback {
    final DeferredHotkeyRunnable blotter;

    HideColumnListener(DeferredHotkeyRunnable blotter) {
        this.blotter = blotter;
    }

    @Override
    public void applyLayout(Layout currentLayout) {
        currentLayout.getColumns().setVisible(false);
    }
}
