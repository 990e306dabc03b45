/*
 * Ready exactly when the settings in the panel's state report preview as available, read anew on
 * each call.
 */
package trader.order.entry;

/**
 * Checks if the preview is available.
 */
class PreviewAvailableCheck implements trader.order.preview.PreviewCheck {
  final PreviewPanel panel;

  PreviewAvailableCheck(PreviewPanel panel) {
    this.panel = panel;
  }

  @Override public boolean isReady() {
    return PreviewPanel.getState(panel).getSettings().isPreviewAvailable();
  }
  
}
