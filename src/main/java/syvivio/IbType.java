package syvivio;

/**
 * A product type of the broker, by the id the security definition names it with.
 */
public class IbType {
   private final String id;

   public IbType(String id) {
      this.id = id;
   }

   public String getId() {
      return id;
   }

   public boolean equals(Object o) {
      return o instanceof IbType && id.equals(((IbType) o).id);
   }

   public int hashCode() {
      return id.hashCode();
   }

   public String toString() {
      return id;
   }
}
