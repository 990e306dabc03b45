/*
 * Integer text field that clamps what it reports to a minimum and maximum, and treats
 * Integer.MAX_VALUE from the base field as an unset value. getValue and getText both apply that
 * check first, so an unset field reads back as Integer.MAX_VALUE and shows an empty string, while
 * any other number is clamped. adjustBy steps the clamped value and beeps instead of storing a
 * result outside the range. Every constructor passes through the three-argument one, which also
 * attaches a key listener and a focus listener, each given this field.
 */
package feature.configure.order;

import java.awt.Dimension;
import java.awt.Toolkit;

import jutils.IntTextField;

public class BoundedIntField extends IntTextField {

   private final int maxValue;
   /**
    * Not final, so setMinimum can change the lower bound after construction; maxValue stays fixed.
    */
   private int minValue;

   public int getMinValue() {
      return minValue;
   }

   public int getMaxValue() {
      return maxValue;
   }

   /** Lowers or raises the smallest value the field accepts, as the order type requires. */
   public void setMinimum(int minValue) {
      this.minValue = minValue;
   }

   public BoundedIntField() {
      // With no arguments the field has a lower bound of 0, no upper bound, and passes 0 as the
      // length argument to the base field.
      this(0, Integer.MAX_VALUE);
   }

   public BoundedIntField(int maxNumberLength) {
      this(0, Integer.MAX_VALUE, maxNumberLength);
   }

   public BoundedIntField(int minValue, int maxValue) {
      this(minValue, maxValue, 0);
   }

   public BoundedIntField(int minValue, int maxValue, int maxNumberLength) {
      super(maxNumberLength);
      this.minValue = minValue;
      this.maxValue = maxValue;
      this.addKeyListener(new IntFieldKeyListener(this));

      addFocusListener(new IntFieldFocusListener(this));
   }

   public void adjustBy(int delta) {
      int value = this.getClampedValue();
      // An unset field reads as Integer.MAX_VALUE, and adding a positive delta to it would
      // overflow int, so the step is refused with a beep.
      if (value == Integer.MAX_VALUE && delta > 0) {
         Toolkit.getDefaultToolkit().beep();
         return;
      }

      value += delta;
      // A result outside the range is rejected, not clamped: with min 0, value 2 and delta -5 the
      // result is -3, so the field only beeps and setValue is never called.
      if (value < minValue || value > maxValue) {
         Toolkit.getDefaultToolkit().beep();
      }
      else {
         this.setValue(value);
      }
   }

   @Override
   public int getValue() {
      return getClampedValue();
   }

   //если значение было не установлено
   @Override
   public String getText() {
      // Reads the raw base value, not the clamped one, so the sentinel test sees exactly what the
      // base field holds.
      if (super.getValue() == Integer.MAX_VALUE) {
         return "";
      }
      else {
         return super.getText();
      }
   }

   //незаданное значение (Integer.MAX_VALUE) возвращается без ограничения
   @Override
   public int getClampedValue() {
      int value = super.getValue();
      if (value == Integer.MAX_VALUE) {
         return value;
      }
      // The maximum is tested before the minimum: with min 0 and max 100, a base value of 250
      // gives 100 and -5 gives 0. If min were above max, the minimum would win.
      if (value > maxValue) {
         value = maxValue;
      }
      if (value < minValue) {
         value = minValue;
      }
      return value;
   }

   @Override
   public Dimension getMaximumSize() {
      // Using the preferred size as the maximum keeps box layouts from stretching the field; the
      // minimum is half the preferred width at full height.
      return getPreferredSize();
   }

   @Override
   public Dimension getMinimumSize() {
      return new Dimension(getPreferredSize().width / 2, getPreferredSize().height);
   }
}
