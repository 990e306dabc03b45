/*
 * Close button action of the alert message dialog; it acknowledges the alert if needed and
 * disposes the dialog through onOk.
 */
package trader.alert;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

class OkAction extends TradeAction {

  private final AlertMessageDialog dialog;


  OkAction (AlertMessageDialog dialog, MenuTag tag) {
    super(tag);
    this.dialog = dialog;
  }


  @Override public void perform (ActionEvent event) {
    dialog.onOk();
  }
}
