/*
 * Refreshes the panel's target with the refresh model's value, but only while that model is
 * enabled; otherwise the run does nothing.
 */
package jclient;

class RefreshCheckTask implements Runnable {
   final AutoRefreshPanel panel;
   RefreshCheckTask(AutoRefreshPanel owner) {
     panel = owner;
   }
   public void run() {
      if (AutoRefreshPanel.getRefreshModel(panel).isEnabled()) {
        AutoRefreshPanel.refresh(panel, AutoRefreshPanel.getTarget(panel), AutoRefreshPanel.getRefreshModel(panel).getValue(3));
      }
   }
}
