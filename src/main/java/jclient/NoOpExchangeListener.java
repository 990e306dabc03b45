/*
 * Accepts algo exchange updates and ignores them.
 */
package jclient;

import norrivio.algo.AlgoExchanges;

class NoOpExchangeListener implements DeleteOptionsPanel {
    public void onExchanges(AlgoExchanges exchanges) {
        // do nothing
    }
}
