package syvivio;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What an order entry may offer for a contract: the order types and whether scale orders are
 * supported.
 */
public class OrderCapabilities {
   private final Set types;
   private final boolean scale;

   public OrderCapabilities(Collection types, boolean scale) {
      this.types = Collections.unmodifiableSet(new LinkedHashSet(types));
      this.scale = scale;
   }

   /** The order types, as {@link OrderTypes} instances. */
   public Set getTypes() {
      return types;
   }

   public boolean supportsScale() {
      return scale;
   }
}
