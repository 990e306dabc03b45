/*
 * On focus gain it calls FocusRefreshField.refresh for its owner field; focus loss does nothing,
 * since FocusAdapter leaves that method empty.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusGainRefreshAdapter extends FocusAdapter {
   final FocusRefreshField owner;

   FocusGainRefreshAdapter(FocusRefreshField owner) {
      super();
      this.owner = owner;
   }

   @Override
   public void focusGained(FocusEvent e) {
      FocusRefreshField.refresh(this.owner);
   }
}
