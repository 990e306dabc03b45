/*
 * Keeps detail tabs consistent with the repository: additions are ignored, and any change to an
 * alert closes that alert's open tab.
 */
package trader.alert;

import trader.alert.data.AlertCollectionListener;
import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;

class AlertDataListener implements AlertCollectionListener {

  private final AlertTabs tabs;

  AlertDataListener (AlertTabs tabs) {
    super();
    this.tabs = tabs;
  }


  @Override public void onAlertAdded (Alert alert) {
    // do nothing
  }


  @Override public void onAlertChanged (int changeType, Alert alert) {
    // findAlertTab returns null when the alert has no tab, so nothing is closed then.
    AlertDetailView tab = tabs.findAlertTab(alert);
    if (tab != null)
      tabs.closeTab(tab);
  }

}
