/*
 * Connects the display-size attribute of an OrderDefault to the panel's display-size field. Reads
 * widen the stored int through the panel's toLimit, so Integer.MAX_VALUE becomes Double.MAX_VALUE
 * and matches what an empty field returns. Writes cast the field's double back to int. The field
 * is enabled only when the DISPLAY_SIZE feature is on and the security type is not the
 * monetary-value type.
 */
package feature.configure.order;

import feature.selector.SelectorFeature;

import jclient.AppContext;

import jfix.InstrumentType;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;

class DisplaySizeAccessor implements OrderFieldAccessor {
   final OrderDefaultsPanel2 od;
   DisplaySizeAccessor(OrderDefaultsPanel2 od) {
      this.od = od;
   }

   public double getFieldValue(OrderDefault order) {
      return OrderDefaultsPanel2.toLimitOf(od, order.getAttribs().getDisplaySize());
   }

   public void setFieldValue(OrderDefault defaults, double value) {
      // The cast truncates 3.8 to 3, and narrows Double.MAX_VALUE from an empty field to
      // Integer.MAX_VALUE, which is the stored unset form.
      defaults.getAttribs().setDisplaySize((int) value);
   }

   public boolean isFieldChanged(OrderDefault order) {
      double value = OrderDefaultsPanel2.toLimitOf(od, order.getAttribs().getDisplaySize());
      double limit = OrderDefaultsPanel2.getDisplaySizeFieldOf(od).getDoubleValue();
      // Both sides are in the widened form, so an unset stored value and an empty field compare
      // equal and do not count as a change.
      return value != limit;
   }

   public boolean isFieldEnabled(OrderDefault defaults) {
      AppContext settings = OrderDefaultsPanel2.getSettingsOf(od);
      boolean flag = settings.getFeatures().isEnabled(SelectorFeature.DISPLAY_SIZE);
      if (!flag) {
         return false;
      }
      else {
         flag = AdjustmentSettings.isSame(defaults.getSecType(), InstrumentType.MONETARY_VALUE_TYPE.getCode());
         return !flag;
      }
   }
}
