package trader.alert;

import jclient.popup.BasePopupMenu;

/**
 * Popup holding the tab close item. It is offered only on alert detail tabs.
 */
class ClosePopup extends BasePopupMenu {

  private final AlertTabs owner;

  ClosePopup (AlertTabs owner) {
    super();
    this.owner = owner;
  }

  @Override protected boolean isPopupEnabled () {
    // enabled only while a detail tab is selected
    return owner.isManagerNotSelected();
  }
}
