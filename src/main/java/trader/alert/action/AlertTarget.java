package trader.alert.action;

import trader.alert.data.Alert;

/**
 * A window that alert actions show their alert in.
 */
public interface AlertTarget {

  void showAlert (Alert alert);
}
