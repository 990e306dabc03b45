package feature.configure.order;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * When the field loses the focus, a typed value outside the limits is replaced by the nearest
 * limit, so the field shows the value that is used.
 */
class IntFieldFocusListener extends FocusAdapter {
   final BoundedIntField field;

   IntFieldFocusListener(BoundedIntField field) {
      this.field = field;
   }

   @Override
   public void focusLost(FocusEvent e) {
      int value = field.getClampedValue();
      if (value != Integer.MAX_VALUE) {
         field.setValue(value);
      }
   }
}
