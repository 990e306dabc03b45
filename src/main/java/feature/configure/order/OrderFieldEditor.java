package feature.configure.order;

import javax.swing.JComponent;

import belvalio.OrderDefault;

/**
 * A text field of the order defaults row with its label: it shows one value of an order default
 * and writes it back (see OrderRowPanel).
 */
interface OrderFieldEditor {

   /** The field itself. */
   JComponent getComponent();

   /** The label that names the field. */
   JComponent getLabelField();

   /** Whether the field may be edited for the order default. */
   boolean isAccessorEnabled(OrderDefault defaults);

   /** Whether the field shows another value than the order default stores. */
   boolean isAccessorVisible(OrderDefault defaults);

   /** Shows the value of the order default. */
   void refreshText(OrderDefault sourceDefaults);

   /** Writes the value shown into the order default. */
   void saveText(OrderDefault targetDefaults);

   /** The value shown; Double.MAX_VALUE when the field is empty. */
   double getDoubleValue();

   /** The value shown as a whole number; Integer.MAX_VALUE when the field is empty. */
   int getIntValue();

   /** Maps the double unset marker to the int one. */
   int toIntLimit(double value);
}
