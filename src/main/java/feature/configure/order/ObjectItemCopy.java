/*
 * Order value item for the algo exchange settings object. It applies when the security type's enum
 * reports algo support.
 */
package feature.configure.order;

import belvalio.OrderDefault;

import trader.common.tag.MenuTag;

/**
 * Элемент для настроек getAlgoExchangeSettings
 */
class ObjectItemCopy extends OrderValueItem {

   ObjectItemCopy(MenuTag label) {
      super(label);
   }

   @Override
   protected Object getValue(OrderDefault defaults) {
      return defaults.getAlgoExchangeSettings();
   }

   @Override
   public void copyValue(OrderDefault source, OrderDefault target) {
      // Copies into the settings object the target already holds instead of replacing the
      // reference, so the target's getAlgoExchangeSettings must not return null.
      target.getAlgoExchangeSettings().copyFrom(source.getAlgoExchangeSettings());
   }

   @Override
   protected boolean isApplicable(OrderDefault defaults) {
      boolean isAlgoSecType = defaults.getSecTypeEnum().isAlgoSupported();
      return isAlgoSecType;
   }
}
