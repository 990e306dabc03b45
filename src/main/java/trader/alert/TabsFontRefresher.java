package trader.alert;

import trader.alert.detail.AlertDetailView;

class TabsFontRefresher implements TabVisitor {

  private final AlertTabs tabs;

  TabsFontRefresher (AlertTabs tabs) {
    super();
    this.tabs = tabs;
  }

  /**
   * The tab takes the font of the tabs again, so a changed font size reaches it.
   */
  @Override public void visit (AlertDetailView tab) {
    tab.setFont(tabs.getTabPane().getFont());
    tab.revalidate();
    tab.repaint();
  }
}
