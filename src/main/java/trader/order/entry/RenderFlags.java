package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The comprehensive view (the two-column layout) radio of the order entry window: shows the ticket in that view.
 */
class RenderFlags implements ActionListener {
   final OrderEntryPanel panel;

   RenderFlags(OrderEntryPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      panel.dialog.applyView(EntryPanel.OLD_TYPE);
   }
}
