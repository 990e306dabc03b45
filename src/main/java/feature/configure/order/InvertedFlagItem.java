/*
 * Order value item for the use-remaining-ticket-size flag. It returns the flag autoboxed as a
 * Boolean, copies it unchanged from source to target, and applies only when the security type is
 * not special.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.MenuTag;

/**
 * Элемент для флага useRemainingTicketSize
 */
class InvertedFlagItem extends OrderValueItem {

   InvertedFlagItem(MenuTag label) {
      super(label);
   }

   @Override
   protected Object getValue(OrderDefault defaults) {
      return defaults.isUseRemainingTicketSize();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.setUseRemainingTicketSize(source.isUseRemainingTicketSize());
   }

   @Override
   protected boolean isApplicable(OrderDefault defaults) {
      // Uses the same applicability rule as the other non-special items, so special security types
      // skip this flag.
      boolean value = defaults.isSpecialSecType();
      return !value;
   }
}
