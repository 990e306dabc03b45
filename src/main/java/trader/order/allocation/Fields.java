package trader.order.allocation;

import trader.account.ValueListener;

/**
 * Fills the group selector of the panel again when the account data changes.
 */
class Fields implements ValueListener {
   final GroupProfilePanel owner;

   Fields(GroupProfilePanel owner) {
      this.owner = owner;
   }

   public void valueChanged() {
      owner.reset();
   }
}
