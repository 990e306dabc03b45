/*
 * Handles the start button: outside bypass mode, it asks the order manager to start the panel's
 * order when the order can start, then refreshes the panel's button states.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartOrderListener implements ActionListener {
   final OrderEntryPanel panel;

   StartOrderListener(OrderEntryPanel panel) {
      super();
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      OrderEntryPanel target = this.panel;
      if (!EntryFlags.bypass) {
         if (target.getOrderModel().canStart()) {
            target.getSession().getOrderManager().start(target.getOrderModel());
         }

         target = this.panel;
      }

      // Runs even when nothing was started, so the buttons always match the order's current state.
      target.updateEnabledStates();
   }
}
