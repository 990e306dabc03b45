/*
 * Intercepts exchanges for one algorithm. Each result is first stored on the order under the
 * algorithm name through Order.storeExchanges, then passed unchanged to the wrapped panel.
 */
package jclient;

import norrivio.algo.AlgoExchanges;

class ExchangesForwarder implements DeleteOptionsPanel {
    final String name;
    final DeleteOptionsPanel delegate;
    final Order owner;

    ExchangesForwarder(Order aOwner, String anAlgorithm,
            DeleteOptionsPanel selector) {
        owner = aOwner;
        name = anAlgorithm;
        delegate = selector;
    }

    public void onExchanges(AlgoExchanges exchanges) {
        Order.storeExchanges(owner, name, exchanges);
        delegate.onExchanges(exchanges);
    }
}
