package syvivio;

/**
 * Exchange names as the client compares them.
 */
public class ExchangeUtil {
   public static final String SMART = "SMART";

   /** The name trimmed and in capitals; null gives "". */
   public static String normalize(String exchange) {
      return exchange == null ? "" : exchange.trim().toUpperCase();
   }

   /** True for smart routing, alone or qualified ("SMART", "SMART/ARCA"). */
   public static boolean isSmart(String exchange) {
      String e = normalize(exchange);
      return e.equals(SMART) || e.startsWith(SMART + "/");
   }
}
