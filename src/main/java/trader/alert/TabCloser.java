/*
 * Teardown visitor for detail tabs: disposes each tab and removes its alert from the repository
 * when the alert is still marked new; the tab stays in the pane.
 */
package trader.alert;

import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;

class TabCloser implements TabVisitor {

  private final AlertTabs tabs;


  TabCloser (AlertTabs tabs) {
    super();
    this.tabs = tabs;
  }

  @Override public void visit (AlertDetailView tab) {
    Alert alert = tab.getAlert();
    tab.dispose();
    if (alert != null && alert.isNew()) {
      tabs.getAlertData().remove(alert);
    }
  }
}
