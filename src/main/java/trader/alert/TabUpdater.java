package trader.alert;

import trader.alert.detail.AlertDetailView;

class TabUpdater implements TabVisitor {

  private final AlertTabs tabs;

  TabUpdater (AlertTabs tabs) {
    super();
    this.tabs = tabs;
  }

  /**
   * Title and colour of the tab follow its alert again.
   */
  @Override public void visit (AlertDetailView tab) {
    if (tab.getAlert() != null)
      tabs.updateTab(tab.getAlert());
  }
}
