/*
 * Connects the size increment to the panel's increment field. It uses the same sentinel widening
 * on read and int cast on write as the display-size and RFQ-size accessors, and it is enabled for
 * every security type.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class SizeFieldAccessor implements OrderFieldAccessor {
   final OrderDefaultsPanel2 od;
   SizeFieldAccessor(OrderDefaultsPanel2 od) {
      this.od = od;
   }

   public double getFieldValue(OrderDefault order) {
      return OrderDefaultsPanel2.toLimitOf(od, order.getSizeInc());
   }

   public void setFieldValue(OrderDefault defaults, double value) {
      // The cast drops any fraction: 2.9 is stored as 2, and an empty field is stored as
      // Integer.MAX_VALUE.
      defaults.setSizeInc((int) value);
   }

   public boolean isFieldChanged(OrderDefault order) {
      double value = OrderDefaultsPanel2.toLimitOf(od, order.getSizeInc());
      double limit = OrderDefaultsPanel2.getIncrementFieldOf(od).getDoubleValue();
      // Compares in the widened form, so an unset increment and an empty field count as unchanged.
      return value != limit;
   }

   /**
    * Поле доступно всегда
    */
   public boolean isFieldEnabled(OrderDefault defaults) {
      return true;
   }
}
