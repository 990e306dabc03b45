package trader.alert;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {

  private final AlertTabs tabs;

  TabChangeListener (AlertTabs tabs) {
    super();
    this.tabs = tabs;
  }

  /**
   * The close action and the manager tab colour follow the selected tab.
   */
  @Override public void stateChanged (ChangeEvent e) {
    tabs.updateCloseAction();
    tabs.setManagerTabSelected(!tabs.isManagerNotSelected());
  }
}
