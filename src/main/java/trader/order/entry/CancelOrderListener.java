/*
 * Handles the cancel-order button: it asks the session's order manager to cancel the dialog's
 * order by its id, refreshes the panel's button states, then closes the panel through cancel().
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import trader.order.OrderSource2;

class CancelOrderListener implements ActionListener {
   final OrderEntryPanel panel;

   CancelOrderListener(OrderEntryPanel panel) {
      super();
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.getSession().getOrderManager().cancel(this.panel.getOrderModel().getOrderId(), OrderSource2.CANCEL);
      this.panel.updateEnabledStates();
      this.panel.cancel();
   }
}
