package trader.alert;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;

/**
 * Action of the alert message dialog, allows resending of alert
 */
class ResendAlertAction extends TradeAction {

  private final AlertMessageDialog dialog;


  ResendAlertAction (AlertMessageDialog dialog, MenuTag tag) {
    super(tag);
    this.dialog = dialog;
  }

  /**
   * Resends the dialog's alert. The dialog disables this action while disconnected or once the
   * alert was resent.
   */
  @Override public void perform (ActionEvent event) {
    dialog.getClient().getServices().getAlertService().resend(dialog.alert);
  }
}
