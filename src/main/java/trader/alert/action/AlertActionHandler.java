package trader.alert.action;

import trader.alert.data.Alert;

/**
 * Does what a triggered alert asks for.
 */
public interface AlertActionHandler {

  void onAlertTriggered (Alert alert);
}
