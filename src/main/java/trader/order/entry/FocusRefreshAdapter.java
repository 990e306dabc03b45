/*
 * Refreshes the owning OrderActionHandler's state on focus gain; on focus loss it applies the
 * typed input first and then refreshes, so the refresh sees the applied value.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusRefreshAdapter extends FocusAdapter {
   final OrderActionHandler owner;

   FocusRefreshAdapter(OrderActionHandler owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void focusGained(FocusEvent e) {
      OrderActionHandler.refreshState(this.owner);
   }

   @Override
   public void focusLost(FocusEvent e) {
      OrderActionHandler.applyInput(this.owner);
      OrderActionHandler.refreshState(this.owner);
   }
}
