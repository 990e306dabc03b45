package syvivio;

/**
 * Symbols that stand for any contract.
 */
public class SymbolMatcher {
   /** True for an empty symbol, "ANY", or one holding '*' or '?'. */
   public static boolean isWildcard(String symbol) {
      if (symbol == null) {
         return true;
      }
      String s = symbol.trim();
      return s.length() == 0 || s.equalsIgnoreCase("ANY") || s.indexOf('*') >= 0 || s.indexOf('?') >= 0;
   }
}
