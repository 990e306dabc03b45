package trader.alert;

import jclient.popup.BasePopupMenu;

/**
 * Popup holding the frame close item. It is offered only on the manager tab.
 */
class TabSelectedPopup extends BasePopupMenu {

  private final AlertTabs owner;

  TabSelectedPopup (AlertTabs owner) {
    super();
    this.owner = owner;
  }

  @Override protected boolean isPopupEnabled () {
    // enabled only while the manager tab is selected
    return !owner.isManagerNotSelected();
  }
}
