package jclient;

/**
 * Receives the price a MarketDataSubscription waited for. A price that did not come in time is
 * handed on as Double.MAX_VALUE.
 */
public interface PriceCallback {

    void onPrice(double price);
}
