/*
 * Action behind the close-tab menu item and tab close delegate; it closes the selected detail tab,
 * asking first if its alert is modified.
 */
package trader.alert;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class CloseTabAction extends TradeAction {

  private final AlertTabs tabs;


  CloseTabAction (AlertTabs tabs, MenuTag tag) {
    super(tag);
    this.tabs = tabs;
  }


  @Override public void perform (ActionEvent event) {
    tabs.closeSelectedTab();
  }

}
