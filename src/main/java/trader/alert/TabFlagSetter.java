/*
 * Visitor that sets the active flag of both the main and the secondary editor of each detail tab
 * to one value.
 */
package trader.alert;

import trader.alert.detail.AlertDetailView;

class TabFlagSetter implements TabVisitor {

  private final AlertTabs tabs;
  private final boolean enabled;


  TabFlagSetter (AlertTabs tabs, boolean enabled) {
    super();
    this.tabs = tabs;
    this.enabled = enabled;
  }


  @Override public void visit (AlertDetailView tab) {
    tab.getMainEditor().setActive(enabled);
    tab.getSecondaryEditor().setActive(enabled);
  }

}
