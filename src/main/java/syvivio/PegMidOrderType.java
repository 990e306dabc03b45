/*
 * Describes the pegged-to-midpoint order type with fixed strings, tags and flags. The constructor
 * registers the instance being built in the inherited registry under both its spaced and unspaced
 * names.
 */
package syvivio;

import jclient.Order;

import trader.common.tag.Tags;

class PegMidOrderType extends OrderTypes {
   PegMidOrderType() {
      // The argument is passed to the OrderTypes constructor unchanged.
      super("E");
      // Both spellings resolve to this same object in the registry.
      getRegistry().put("PEG MID", this);
      getRegistry().put("PEGMID", this);
   }

   @Override
   public String getApiName() {
      return "PEGMID";
   }

   @Override
   public String getDisplayName() {
      return "PEG MID";
   }

   @Override
   public String getDescription() {
      return "Pegged To Midpoint";
   }

   @Override
   public String getTypeTag() {
      return Tags.PEG_TYPE.getValue();
   }

   @Override
   public String getGroupTag() {
      return Tags.PEG_GROUP.getValue();
   }

   @Override
   public String getKey() {
      return "PegMidpoint";
   }

   @Override
   public String getCode() {
      return "PEGMID";
   }

   @Override
   public boolean isSupported() {
      return true;
   }

   @Override
   public boolean isEnabled() {
      return true;
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   @Override
   public boolean isAllowed() {
      return true;
   }

   @Override
   public boolean isValidFor(Order order) {
      return true;
   }

   @Override
   public boolean isVisible() {
      return true;
   }

   @Override
   public boolean isPegged() {
      return true;
   }

   @Override
   public char getShortcut() {
      return 'M';
   }

   @Override
   public String getAbbreviation() {
      return "PEGMID";
   }

   @Override
   public String describe(Order order) {
      return "pegged to midpoint order";
   }
}
