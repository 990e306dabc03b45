/*
 * Treats closing the alert message dialog by its window button like pressing Close, so the alert
 * is acknowledged if needed.
 */
package trader.alert;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AlertMessageCloseListener extends WindowAdapter {

  final AlertMessageDialog dialog;

  AlertMessageCloseListener (AlertMessageDialog dialog) {
    super();
    this.dialog = dialog;
  }


  @Override public void windowClosing (WindowEvent event) {
    dialog.onOk();
  }

}
