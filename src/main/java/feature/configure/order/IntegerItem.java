/*
 * Order value item for the number-of-ticks setting. It reads the setting as a boxed Integer,
 * copies it between OrderDefault objects, and applies only to security types that are not special.
 * compareValues returns 1 whenever the RFQ initial defaults describe a strategy, and otherwise
 * defers to the base comparison.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.MenuTag;

/**
 * Целый тип значения
 */
class IntegerItem extends OrderValueItem {

   IntegerItem(MenuTag label) {
      super(label);
   }

   @Override
   protected Object getValue(OrderDefault defaults) {
      // Boxed so the value can be returned as the Object that getValue declares.
      return new Integer(defaults.getNumOfTicks());
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.setNumOfTicks(source.getNumOfTicks());
   }

   @Override
   protected boolean isApplicable(OrderDefault defaults) {
      boolean value = defaults.isSpecialSecType();
      return !value;
   }

   /**
    * Для стратегии всегда 1 вне зависимости от настроек по умолчанию
    */
   @Override
   public int compareValues(OrderDefault def, OrderDefault defaults, OrderDefault rfqInitial) {
      // Only rfqInitial is tested for a strategy; def and defaults are not consulted in that case.
      if (rfqInitial.isStrategy()) {
         return 1;
      }
      else {
         return super.compareValues(def, defaults, rfqInitial);
      }
   }
}
