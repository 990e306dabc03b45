package trader.alert.action;

import trader.alert.AlertContext;
import trader.alert.AlertMessageDialog;
import trader.alert.data.Alert;
import trader.alert.data.AlertChangeListener;

/**
 * The action of the alert window for triggered alerts: the alert is shown in its tab, and an
 * alert with a message that waits for acknowledgement opens its message dialog.
 */
public class AlertAction implements AlertActionHandler, AlertChangeListener {

  private final AlertContext context;

  public AlertAction (AlertContext context) {
    this.context = context;
  }

  public void onAlert (Alert alert) {
    onAlertTriggered(alert);
  }

  public void onAlertTriggered (Alert alert) {
    context.showAlert(alert);
    if (alert.needsAcknowledge() && alert.getMessage() != null && alert.getMessage().length() > 0) {
      // the dialog shows itself
      new AlertMessageDialog(alert, alert.getMessage());
    }
  }
}
