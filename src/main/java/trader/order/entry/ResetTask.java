package trader.order.entry;

/**
 * Runs the cross-order panel's type-change handling with false.
 */
class ResetTask implements Runnable {
  final CrossOrderPanel panel;
  
  ResetTask(CrossOrderPanel panel) {
    this.panel = panel;
  }
  
  @Override public void run() {
    // This always passes false. The panel is read when the task runs.
    CrossOrderPanel.callHandleTypeChange(panel, false);
  }
}
