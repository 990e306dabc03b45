package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Stop button of the order entry window.
 */
class StopOrderListener implements ActionListener {
   final OrderEntryPanel panel;

   StopOrderListener(OrderEntryPanel panel) {
      super();
      this.panel = panel;
   }

   /**
    * Stops the order only if it can stop. The buttons are updated either way, so Start and Stop
    * reflect the new state.
    */
   public void actionPerformed(ActionEvent event) {
      if (this.panel.getOrderModel().canStop()) {
         this.panel.getSession().getOrderManager().stop(this.panel.getOrderModel());
      }
      this.panel.updateEnabledStates();
   }
}
