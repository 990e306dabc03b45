package trader.order.allocation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the detail panel of the allocation option that was chosen.
 */
class RefreshListener implements ActionListener {
   final ClearingAllocationPanel owner;

   RefreshListener(ClearingAllocationPanel owner) {
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      owner.onHeaderChanged();
   }
}
