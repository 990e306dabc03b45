package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The cross view radio of the order entry window: shows the ticket in that view.
 */
class CrossViewListener implements ActionListener {
   final OrderEntryPanel panel;

   CrossViewListener(OrderEntryPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      panel.dialog.applyView(EntryPanel.BOB_TYPE);
   }
}
