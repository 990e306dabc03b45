package feature.configure.order;

import belvalio.OrderDefault;

/**
 * Reads and writes one value of an order default for a text field of the order defaults panel.
 */
interface OrderFieldAccessor {

   double getFieldValue(OrderDefault order);

   void setFieldValue(OrderDefault order, double value);

   /** Whether the field shows another value than the one the order default stores. */
   boolean isFieldChanged(OrderDefault order);

   /** Whether the field may be edited for the order default. */
   boolean isFieldEnabled(OrderDefault order);
}
