package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Offers the feature of the field when the field gets the focus while its feature is off.
 */
class SelectorFocusListener extends FocusAdapter {
   final FeatureSelectorField owner;

   SelectorFocusListener(FeatureSelectorField owner) {
      this.owner = owner;
   }

   @Override
   public void focusGained(FocusEvent e) {
      owner.openSelectorMenu();
   }
}
