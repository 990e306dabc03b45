/*
 * Visitor that reloads both tables of each detail tab's editor panel, used when all alerts are
 * refreshed.
 */
package trader.alert;

import trader.alert.detail.AlertDetailView;

class TabRefresher implements TabVisitor {

  private final AlertTabs tabs;


  TabRefresher (AlertTabs tabs) {
    super();
    this.tabs = tabs;
  }


  @Override public void visit (AlertDetailView tab) {
    tab.getEditorPanel().getFirstTable().reload();
    tab.getEditorPanel().getSecondTable().reload();
  }

}
