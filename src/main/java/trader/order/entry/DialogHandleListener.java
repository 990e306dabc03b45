/*
 * Forwards every action event from the control it is registered on to
 * OrderEntryWindow.onHandleAction for the window it was built with.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogHandleListener implements ActionListener {
   final OrderEntryWindow dialog;

   DialogHandleListener(OrderEntryWindow dialog) {
      super();
      this.dialog = dialog;
   }

   public void actionPerformed(ActionEvent e) {
      OrderEntryWindow.onHandleAction(this.dialog);
   }
}
