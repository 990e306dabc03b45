/*
 * Order value item for the percent-check setting. It reads and copies the setting, and applies
 * only to security types that are not special. compareValues returns 1 whenever the RFQ initial
 * defaults describe a strategy, and otherwise defers to the base comparison.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.MenuTag;

/**
 * Для стратегий значение всегда 1
 */
class QuantityItem extends OrderValueItem {

   QuantityItem(MenuTag label) {
      super(label);
   }

   @Override
   protected Object getValue(OrderDefault defaults) {
      return defaults.getPercentCheck();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      target.setPercentCheck(source.getPercentCheck());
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
      // The strategy test looks only at rfqInitial; def and defaults are ignored when it is true.
      if (rfqInitial.isStrategy()) {
         return 1;
      }
      else {
         return super.compareValues(def, defaults, rfqInitial);
      }
   }
}
