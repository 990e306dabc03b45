/*
 * On each action, reads the selected item of the selector's secondary button and builds a clearing
 * from it with "Away" as the second argument. It then applies that clearing with the selector's
 * current clearing id and account, no name and changed false.
 */
package trader.order.entry;

import norrivio.attribs.Clearing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies an "Away" clearing built from the selected item.
 */
class AwayClearingListener implements ActionListener {
  final ClearingSelector owner;

  AwayClearingListener(ClearingSelector owner) {
    this.owner = owner;
  }
  
  @Override public void actionPerformed(ActionEvent evt) {
    Object selected = ClearingSelector.secondaryButtonOf(owner).getSelectedItem();
    // The selected item must be a String or null, or the cast throws.
    Clearing clearing = Clearing.create((String)selected, "Away");

    owner.applyClearing(clearing,
        ClearingSelector.clearingIdOf(owner),
        ClearingSelector.accountNameOf(owner),
        null, false);
    return;
  }
  
}
