package jclient;

import norrivio.algo.AlgoExchanges;

/**
 * Told the exchanges that an algo may route to, once they were loaded for an order.
 */
public interface DeleteOptionsPanel {

    void onExchanges(AlgoExchanges exchanges);
}
