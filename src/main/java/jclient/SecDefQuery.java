package jclient;

/**
 * What security definitions are asked for: the symbol, exchange and currency of the contract or
 * combination.
 */
public interface SecDefQuery {

    String getSymbol();

    String getExchange();

    String getCurrency();
}
