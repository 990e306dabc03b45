package syvivio;

import java.util.ArrayList;

/**
 * The order types offered in an order type list, each once, in the order added.
 */
public class OrderTypeInfo extends ArrayList {

   /** Adds the type unless it is there. */
   public boolean add(OrderTypes type) {
      return type != null && !contains(type) && super.add(type);
   }

   public OrderTypes getType(int index) {
      return (OrderTypes) get(index);
   }
}
