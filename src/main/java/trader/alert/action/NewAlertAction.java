package trader.alert.action;

import ji18n.Language;

import trader.alert.AlertContext;
import trader.alert.data.Alert;

/**
 * The hotkey handler of the alert frame, which also makes new alerts: a new alert goes to the
 * repository and opens in its own detail tab.
 */
public class NewAlertAction extends AlertHotkeyHandler {

  public NewAlertAction (AlertContext alertContext) {
    super(alertContext);
  }

  /** Makes a new alert and shows it; returns null once the action is released. */
  public Alert createAlert () {
    AlertContext ctx = getAlertContext();
    if (ctx == null)
      return null;
    Alert alert = new Alert(ctx.getClient(), Language.get("New_alert"));
    ctx.getAlertData().add(alert);
    ctx.showAlert(alert);
    return alert;
  }
}
