package syvivio;

import jfix.InstrumentType;

/**
 * Questions about security types.
 */
public class SecTypes {
   /** True for the default security type (see {@link InstrumentType#defaultType()}). */
   public static boolean isDefault(InstrumentType type) {
      return type != null && type == InstrumentType.defaultType();
   }

   /** True when the text names the default security type. */
   public static boolean isDefault(String secType) {
      return isDefault(InstrumentType.fromString(secType, true));
   }

   public static boolean isStock(InstrumentType type) {
      return type != null && type.isStock();
   }

   public static boolean isStock(String secType) {
      return isStock(InstrumentType.fromString(secType, true));
   }
}
