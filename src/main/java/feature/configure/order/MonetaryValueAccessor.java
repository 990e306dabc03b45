/*
 * Connects the monetary-value attribute to the panel's monetary-value field. Unlike the size
 * accessors, it reads and writes the double directly with no int conversion. It is enabled only
 * for the monetary-value security type, which is the opposite of the amount, display-size and
 * RFQ-size accessors.
 */
package feature.configure.order;

import jfix.InstrumentType;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;

class MonetaryValueAccessor implements OrderFieldAccessor {
   final OrderDefaultsPanel2 od;
   MonetaryValueAccessor(OrderDefaultsPanel2 od) {
      this.od = od;
   }

   public double getFieldValue(OrderDefault order) {
      return order.getAttribs().getMonetaryValue();
   }

   public void setFieldValue(OrderDefault defaults, double value) {
      defaults.getAttribs().setMonetaryValue(value);
   }

   public boolean isFieldChanged(OrderDefault order) {
      double value = order.getAttribs().getMonetaryValue();
      double limit = OrderDefaultsPanel2.getMonetaryValueFieldOf(od).getDoubleValue();
      // An exact double comparison: an empty field reads as Double.MAX_VALUE, so it differs from
      // every stored value except Double.MAX_VALUE.
      return value != limit;
   }

   public boolean isFieldEnabled(OrderDefault defaults) {
      return AdjustmentSettings.isSame(defaults.getSecType(), InstrumentType.MONETARY_VALUE_TYPE.getCode());
   }
}
