/*
 * Whole-number counterpart of PriceTextField, built on IntTextField, with the same accessor
 * delegation and labelled tooltip. It parses with Double.parseDouble and Integer.parseInt instead
 * of DecimalFormat, and displays values as whole numbers. Empty text is the unset sentinel.
 * saveText goes through getDoubleValue, so saving and the accessor's change test read the text the
 * same way.
 */
package feature.configure.order;

import javax.swing.JComponent;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;
import jutils.IntTextField;

import trader.common.BorderFactory2;
import trader.common.tag.MenuTag;
import trader.order.entry.FieldLabel;

class SizeTextField extends IntTextField implements OrderFieldEditor {
   private final OrderFieldAccessor accessor;

   public boolean isAccessorEnabled(OrderDefault defaults) {
      return accessor.isFieldEnabled(defaults);
   }

   public JComponent getComponent() {
      return this;
   }

   private final FieldLabel labelField;

   public JComponent getLabelField() {
      return labelField;
   }

   public SizeTextField(
      MenuTag label, MenuTag tooltip, OrderFieldAccessor accessor) {
      this.accessor = accessor;

      labelField = new FieldLabel(label, this);
      labelField.setToolTipText(tooltip.getText());
      BorderFactory2.styleLabel(labelField);
      this.setToolTipText(tooltip.getText());
      this.setColumns(4);
   }

   public void refreshText(OrderDefault sourceDefaults) {
      this.setText(formatValue(sourceDefaults));
   }

   public void saveText(OrderDefault targetDefaults) {
      double amount = getDoubleValue();
      accessor.setFieldValue(targetDefaults, amount);
   }

   public double getDoubleValue() {
      double amount = Double.MAX_VALUE;
      String text = this.getText();
      // Empty text returns Double.MAX_VALUE at once; unparseable text is logged and also returns
      // it.
      if (!AdjustmentSettings.hasText(text)) {
         return amount;
      }

      try {
         // Double.parseDouble accepts "2.5", so a fraction can reach the accessor, which truncates
         // it. "12abc" throws and is logged, unlike the prefix parsing in PriceTextField.
         amount = Double.parseDouble(text);
      }
      catch (Exception ex) {
         AdjustmentSettings.logError("Error - " + ex);
      }
      return amount;
   }

   public int getIntValue() {
      int value = Integer.MAX_VALUE;

      String text = this.getText();
      if (AdjustmentSettings.hasText(text)) {
         try {
            // Integer.parseInt rejects "2.5", which is logged and returns Integer.MAX_VALUE,
            // whereas getDoubleValue would return 2.5 for the same text.
            value = Integer.parseInt(text);
         }
         catch (Exception ex) {
            AdjustmentSettings.logError("Error - " + ex);
         }
      }
      return value;
   }

   public int toIntLimit(double value) {
      return (value != Double.MAX_VALUE) ? (int) value : Integer.MAX_VALUE;
   }

   /**
    * Форматирует значение как целое; отсутствующее значение даёт пустую строку
    */
   private String formatValue(OrderDefault sourceDefaults) {
      double value = accessor.getFieldValue(sourceDefaults);
      if (value == Double.MAX_VALUE) {
         return "";
      }
      else if (value == Integer.MAX_VALUE) {
         return "";
      }
      else {
         // The cast drops the fraction, so 12.7 displays as "12".
         return String.valueOf((int) value);
      }
   }

   public boolean isAccessorVisible(OrderDefault defaults) {
      // Visibility here is the accessor's change test, which reports whether the field text
      // differs from the stored value.
      return accessor.isFieldChanged(defaults);
   }
}
