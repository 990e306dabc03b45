package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The compact view (the tabbed layout) radio of the order entry window: shows the ticket in that view.
 */
class CompactViewListener implements ActionListener {
   final OrderEntryPanel panel;

   CompactViewListener(OrderEntryPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      panel.dialog.applyView(EntryPanel.TABBED_TYPE);
   }
}
