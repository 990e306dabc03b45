/*
 * Connects the default amount to the panel's amount field as a plain double. The field is enabled
 * for every security type except the monetary-value type.
 */
package feature.configure.order;

import jfix.InstrumentType;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;

class PriceFieldAccessor implements OrderFieldAccessor {
   final OrderDefaultsPanel2 od;
   PriceFieldAccessor(OrderDefaultsPanel2 od) {
      this.od = od;
   }

   public double getFieldValue(OrderDefault order) {
      return order.getDefaultAmt();
   }

   public void setFieldValue(OrderDefault order, double value) {
      order.setDefaultAmt(value);
   }

   //Получает значение amountField и сравнивает с order.getDefaultAmt
   public boolean isFieldChanged(OrderDefault order) {
      // An empty amount field reads as Double.MAX_VALUE, so it counts as unchanged only when the
      // stored amount is also Double.MAX_VALUE.
      return order.getDefaultAmt() != OrderDefaultsPanel2.getAmountFieldOf(od).getDoubleValue();
   }

   public boolean isFieldEnabled(OrderDefault defaults) {
      boolean flag = AdjustmentSettings.isSame(defaults.getSecType(), InstrumentType.MONETARY_VALUE_TYPE.getCode());
      return !flag;
   }
}
