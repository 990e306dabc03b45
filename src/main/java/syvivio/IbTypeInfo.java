package syvivio;

/**
 * The product type of a contract and whether the user may trade it.
 */
public class IbTypeInfo {
   private final IbType type;
   private final boolean allowed;

   public IbTypeInfo(IbType type, boolean allowed) {
      this.type = type;
      this.allowed = allowed;
   }

   public IbType getType() {
      return type;
   }

   public boolean isAllowed() {
      return allowed;
   }
}
