package trader.order.allocation;

import trader.account.ValueListener;

/**
 * Fills the group selector of the panel again when the account data changes.
 */
class AccountDataListener implements ValueListener {
   final GroupProfilePanel owner;

   AccountDataListener(GroupProfilePanel owner) {
      this.owner = owner;
   }

   public void valueChanged() {
      owner.reset();
   }
}
