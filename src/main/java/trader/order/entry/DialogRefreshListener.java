/*
 * Forwards every action event from the control it is registered on to
 * OrderEntryWindow.onRefreshAction for the window it was built with.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogRefreshListener implements ActionListener {
   final OrderEntryWindow dialog;

   DialogRefreshListener(OrderEntryWindow dialog) {
      super();
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      OrderEntryWindow.onRefreshAction(this.dialog);
   }
}
