/*
 * Forwards alert updates to AlertTabs by queueing an AlertUpdateTask through
 * ToolbarSettings.runLater rather than acting immediately.
 */
package trader.alert;

import jutils.ToolbarSettings;

import trader.alert.data.Alert;
import trader.alert.data.AlertListener;

/**
 * Schedules an update task for each alert change
 */
class AlertUpdateListener implements AlertListener {

  final AlertTabs tabs;

  private AlertUpdateListener (AlertTabs tabs) {
    super();
    this.tabs = tabs;
  }


  @Override public void onAlertUpdated (Alert alert) {
    ToolbarSettings.runLater(new AlertUpdateTask(this, alert));
  }


  /**
   * The marker argument is ignored; it only selects this package-visible constructor.
   */
  AlertUpdateListener (AlertTabs tabs, CloseTabAction marker) {
    this(tabs);
  }
}
