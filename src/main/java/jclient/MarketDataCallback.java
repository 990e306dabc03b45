package jclient;

/**
 * Told by a MarketDataWaiter, on the event thread, that the wait for market data is over: the
 * data arrived or the time ran out.
 */
public interface MarketDataCallback {

    void invoke();
}
