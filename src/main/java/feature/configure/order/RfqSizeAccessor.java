/*
 * Connects the RFQ size to the panel's RFQ-size field. Reads widen through toLimit, and writes
 * truncate to int. The field is enabled only when three tests pass in turn: the RFQ_SIZE feature
 * is on, the settings allow or limit RFQ, and the security type is not the monetary-value type.
 */
package feature.configure.order;

import feature.selector.SelectorFeature;

import jfix.InstrumentType;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;

class RfqSizeAccessor implements OrderFieldAccessor {
   final OrderDefaultsPanel2 od;
   RfqSizeAccessor(OrderDefaultsPanel2 od) {
      this.od = od;
   }

   public double getFieldValue(OrderDefault order) {
      return OrderDefaultsPanel2.toLimitOf(od, order.getRfqSize());
   }

   public void setFieldValue(OrderDefault defaults, double value) {
      // Truncates the field's double; Double.MAX_VALUE from an empty field becomes
      // Integer.MAX_VALUE.
      defaults.setRfqSize((int) value);
   }

   public boolean isFieldChanged(OrderDefault order) {
      double value = OrderDefaultsPanel2.toLimitOf(od, order.getRfqSize());
      double limit = OrderDefaultsPanel2.getRfqSizeFieldOf(od).getDoubleValue();
      return value != limit;
   }

   public boolean isFieldEnabled(OrderDefault defaults) {
      boolean flag = OrderDefaultsPanel2.getSettingsOf(od).getFeatures().isEnabled(SelectorFeature.RFQ_SIZE);
      if (!flag) {
         return false;
      }
      // Disabled only when RFQ is neither allowed nor limited; either one alone is enough to go on
      // to the type test.
      if (!OrderDefaultsPanel2.getSettingsOf(od).isRfqAllowed()
         && !OrderDefaultsPanel2.getSettingsOf(od).isRfqLimited()) {
         return false;
      }
      return !AdjustmentSettings.isSame(defaults.getSecType(), InstrumentType.MONETARY_VALUE_TYPE.getCode());
   }
}
