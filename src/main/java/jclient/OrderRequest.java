package jclient;

/**
 * The contract of an order asked for by its parts, as a page other than the order ticket asks
 * for it (an option chain, say): symbol, exchange, expiry and strike. A null exchange or expiry is
 * left open; a strike of 0 asks for no strike.
 */
public class OrderRequest extends ContractAttributes {

    public OrderRequest(String symbol, String exchange, String expiry, float strike) {
        setSymbol(symbol);
        setExchange(exchange);
        setExpiry(expiry);
        setStrike(strike);
    }
}
