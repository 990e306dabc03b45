package syvivio;

import java.util.HashMap;
import java.util.Map;

/**
 * The trade type code of a contract, one instance per code.
 */
public final class TradeType {
   private static final Map s_types = new HashMap();

   private final String code;

   private TradeType(String code) {
      this.code = code;
   }

   /** The trade type of the code; null for a null code. */
   public static synchronized TradeType valueOf(String code) {
      if (code == null) {
         return null;
      }
      TradeType type = (TradeType) s_types.get(code);
      if (type == null) {
         type = new TradeType(code);
         s_types.put(code, type);
      }
      return type;
   }

   public String getCode() {
      return code;
   }

   public String toString() {
      return code;
   }
}
