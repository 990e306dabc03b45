/*
 * Order value item for the prefer-smart flag. It reads the flag as a boxed Boolean, copies it
 * directly, and applies only when the security type is neither special nor the SMART_EXCLUDED
 * instrument type.
 */
package feature.configure.order;

import jfix.InstrumentType;

import belvalio.OrderDefault;

import trader.common.tag.MenuTag;

/**
 * Элемент для флага preferSmart
 */
class ValueItemSimple extends OrderValueItem {

   ValueItemSimple(MenuTag label) {
      super(label);
   }

   @Override
   protected Object getValue(OrderDefault defaults) {
      return defaults.isPreferSmart();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.setPreferSmart(source.isPreferSmart());
   }

   @Override
   protected boolean isApplicable(OrderDefault defaults) {
      boolean special = defaults.isSpecialSecType();
      // The special-type test comes first, so a special type is excluded without checking the
      // enum.
      if (special) {
         return false;
      }
      else {
         special = InstrumentType.SMART_EXCLUDED.equals(defaults.getSecTypeEnum());
         return !special;
      }
   }
}
