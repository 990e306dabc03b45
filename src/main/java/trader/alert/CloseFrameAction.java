/*
 * Menu and toolbar action that closes the alert frame through AlertFrame.onClose, so unsaved-tab
 * confirmation applies as for the window button.
 */
package trader.alert;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.tag.MenuTag;

class CloseFrameAction extends TradeAction {

  private final AlertFrame frame;

  CloseFrameAction (AlertFrame frame, MenuTag tag, IconCatalog icon) {
    super(tag, icon);
    this.frame = frame;
  }

  @Override public void perform (ActionEvent event) {
    frame.onClose();
  }
}
