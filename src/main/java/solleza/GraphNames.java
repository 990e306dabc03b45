package solleza;

/**
 * Names of chart graphs.
 */
public class GraphNames {
    public static final char SEPARATOR = '@';

    private GraphNames() {
    }

    /**
     * "symbol@exchange", or the symbol alone when there is no exchange.
     */
    public static String joinSymbols(String symbol, String exchange) {
        if (exchange == null || exchange.length() == 0) {
            return symbol;
        }
        return symbol + SEPARATOR + exchange;
    }
}
