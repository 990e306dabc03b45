/*
 * Text field for decimal order values. Reads and writes go through an OrderFieldAccessor, and a
 * styled label carries the same tooltip as the field. Text is parsed and formatted with a
 * US-locale DecimalFormat, so the decimal separator is a dot in every user locale. Empty text
 * stands for an unset value: Double.MAX_VALUE for double reads, Integer.MAX_VALUE for int reads.
 * formatValue turns either sentinel back into an empty string, so loading and then saving keeps
 * unset values unset.
 */
package feature.configure.order;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JTextField;

import belvalio.OrderDefault;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;
import trader.common.tag.MenuTag;
import trader.order.entry.FieldLabel;

/**
 * Текстовое поле для ввода дробных значений
 */
class PriceTextField extends JTextField implements OrderFieldEditor {
   /**
    * No grouping and up to six fraction digits: 1234.5678 formats as "1234.5678" and 0.1234567
    * rounds to "0.123457".
    */
   private static final NumberFormat numberFormat = new DecimalFormat(
      "##########.######", new DecimalFormatSymbols(Locale.US));

   private final OrderFieldAccessor accessor;

   public boolean isAccessorEnabled(OrderDefault defaults) {
      return accessor.isFieldEnabled(defaults);
   }

   public JComponent getComponent() {
      return this;
   }

   private FieldLabel labelField;

   public JComponent getLabelField() {
      return labelField;
   }

   public PriceTextField(
      MenuTag label, MenuTag tooltip, OrderFieldAccessor accessor) {
      this.accessor = accessor;

      // The component name is set only when component naming is enabled, using the label's key.
      if (AdjustmentSettings.isComponentNamingEnabled()) {
         this.setName(label.getKey());
      }
      labelField = new FieldLabel(label, this);
      labelField.setToolTipText(tooltip.getText());
      BorderFactory2.styleLabel(labelField);
      this.setToolTipText(tooltip.getText());
      this.setColumns(4);
   }

   public void refreshText(OrderDefault sourceDefaults) {
      this.setText("" + formatValue(sourceDefaults));
   }

   public void saveText(OrderDefault targetDefaults) {
      // Empty or unparseable text saves Double.MAX_VALUE. DecimalFormat.parse reads a leading
      // number and ignores the rest, so "12abc" saves 12.0.
      double amount = Double.MAX_VALUE;

      String text = this.getText();
      if (AdjustmentSettings.hasText(text)) {
         try {
            amount = numberFormat.parse(text).doubleValue();
         }
         catch (Exception ex) {
            AdjustmentSettings.logError("Error - " + ex);
         }
      }

      accessor.setFieldValue(targetDefaults, amount);
   }

   public double getDoubleValue() {
      double amount = Double.MAX_VALUE;

      String text = this.getText();
      if (AdjustmentSettings.hasText(text)) {
         try {
            amount = numberFormat.parse(text).doubleValue();
         }
         catch (Exception ex) {
            AdjustmentSettings.logError("Error - " + ex);
         }
      }
      return amount;
   }

   public int getIntValue() {
      int value = Integer.MAX_VALUE;

      String text = this.getText();
      if (AdjustmentSettings.hasText(text)) {
         try {
            // intValue truncates, so "3.9" gives 3.
            value = numberFormat.parse(text).intValue();
         }
         catch (Exception ex) {
            AdjustmentSettings.logError("Error - " + ex);
         }
      }
      return value;
   }

   public int toIntLimit(double value) {
      // Inverse of the panel's toLimit: Double.MAX_VALUE gives Integer.MAX_VALUE, and 7.8 gives 7.
      return (value != Double.MAX_VALUE) ? (int) value : Integer.MAX_VALUE;
   }

   /**
    * Форматирует значение; отсутствующее значение даёт пустую строку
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
         return numberFormat.format(value);
      }
   }

   public boolean isAccessorVisible(OrderDefault defaults) {
      // Visibility here is the accessor's change test, which reports whether the field text
      // differs from the stored value.
      return accessor.isFieldChanged(defaults);
   }
}
