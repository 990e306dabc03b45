package syvivio;

/**
 * Kinds of exchange names.
 */
public class ExchangeTypes {
   /**
    * True when the exchange is shown with a qualifier: smart routing is shown with the exchange
    * it is qualified by.
    */
   public static boolean needsQualifier(String exchange) {
      return ExchangeUtil.isSmart(exchange);
   }
}
