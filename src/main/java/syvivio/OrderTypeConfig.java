package syvivio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The order types configured for a contract, by code, in the order they are offered.
 */
public class OrderTypeConfig {
   /** The configuration of a contract that has none of its own: the default set. */
   public static final OrderTypeConfig DEFAULT = new OrderTypeConfig(codes(OrderTypes.DEFAULT_SET));

   private final List codes;

   public OrderTypeConfig(List codes) {
      this.codes = Collections.unmodifiableList(new ArrayList(codes));
   }

   private static List codes(OrderTypes[] types) {
      List list = new ArrayList();
      for (int i = 0; i < types.length; i++) {
         list.add(types[i].getCode());
      }
      return list;
   }

   public List getCodes() {
      return codes;
   }
}
