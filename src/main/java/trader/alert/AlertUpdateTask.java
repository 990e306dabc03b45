package trader.alert;

import trader.alert.data.Alert;

class AlertUpdateTask implements Runnable {

  private final AlertUpdateListener listener;
  private final Alert alert;

  AlertUpdateTask (AlertUpdateListener listener, Alert alert) {
    super();
    this.listener = listener;
    this.alert = alert;
  }

  /**
   * The alert's tab takes its new title and colour.
   */
  @Override public void run () {
    listener.tabs.updateTab(alert);
  }
}
