package elrelin;

/**
 * The currency of a contract and the exchanges it is listed on.
 */
public interface ExchangeInfo {

    String getCurrency();

    /**
     * Exact, case-sensitive match on the exchange code.
     */
    boolean isListedOn(String exchange);
}
