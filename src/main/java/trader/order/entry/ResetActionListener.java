/*
 * Resets its host panel through the static ResettablePanel.reset on each action, ignoring the
 * event's details.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Resets the host.
 */
class ResetActionListener implements ActionListener {
  final ResettablePanel host;

  ResetActionListener(ResettablePanel host) {
    this.host = host;
  }
  
  @Override public void actionPerformed(ActionEvent e) {
    ResettablePanel.reset(host);
  }
}
