package trader.alert.action;

import trader.alert.data.Alert;
import trader.alert.detail.AlertException;

/**
 * A view that can name the alert the user selected in it.
 */
public interface AlertSelector {

  /**
   * The selected alert, or null. With the flag set, the alert's detail view is also shown.
   */
  Alert getSelectedAlert (boolean show) throws AlertException;
}
