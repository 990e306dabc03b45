/*
 * Cancels the order entry panel on every action event it receives; the event itself is not read.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionTriggerListener implements ActionListener
{
  final OrderEntryPanel dialog;

// ---------------------------------------------------------------
  ActionTriggerListener(OrderEntryPanel dialog) { this.dialog = dialog; }

// ---------------------------------------------------------------
  public void actionPerformed(ActionEvent evt)  { dialog.cancel(); }
}
