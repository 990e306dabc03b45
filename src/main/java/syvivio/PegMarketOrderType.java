/*
 * Describes the pegged-market order type with fixed strings, tags and flags. The constructor
 * registers the instance being built in the registry inherited from OrderTypes under both its
 * spaced and unspaced names.
 */
package syvivio;

import jclient.Order;

import trader.common.tag.Tags;

class PegMarketOrderType extends OrderTypes {
   PegMarketOrderType() {
      // The argument is passed to the OrderTypes constructor unchanged.
      super("E");
      // Two aliases map to the same object, so a lookup by "PEG MKT" or by "PEGMKT" finds this
      // type.
      getRegistry().put("PEG MKT", this);
      getRegistry().put("PEGMKT", this);
   }

   @Override
   public String getApiName() {
      return "PEGMKT";
   }

   @Override
   public String getDisplayName() {
      return "PEG MKT";
   }

   @Override
   public String getDescription() {
      return "Pegged Market";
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
      return "PegMkt";
   }

   @Override
   public String getCode() {
      return "PEGMKT";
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
      return 'P';
   }

   @Override
   public String getAbbreviation() {
      return "PEGMKT";
   }

   @Override
   public String describe(Order order) {
      return "pegged market order";
   }
}
