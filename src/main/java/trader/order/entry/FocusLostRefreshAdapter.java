/*
 * On focus loss it runs OrderActionHandler.validateInput on its owner; focus gain does nothing,
 * since FocusAdapter leaves that method empty.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusLostRefreshAdapter extends FocusAdapter {
   final OrderActionHandler owner;

   FocusLostRefreshAdapter(OrderActionHandler owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void focusLost(FocusEvent e) {
      OrderActionHandler.validateInput(this.owner);
   }
}
