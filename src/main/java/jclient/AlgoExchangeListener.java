/*
 * Reacts to an exchanges update for an order's algo by resetting the exchanges on the order's algo
 * attributes and then calling the order's fireAlgoChanged.
 */
package jclient;

import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchanges;

class AlgoExchangeListener implements DeleteOptionsPanel {
    final Order owner;

    AlgoExchangeListener(Order order) {
        owner = order;
    }

    @Override
    public void onExchanges(AlgoExchanges exchanges) {
        AlgoAttributeMap getAlgo = owner.getAlgoAttributes();
        if (!AppContext.flowFlag) {
            // Attributes that carry no exchanges are left as they are, and no change is fired.
            if (!getAlgo.hasExchanges()) {
                return;
            }
            getAlgo = owner.getAlgoAttributes();
        }
        getAlgo.setExchanges(owner.exchangesFor(owner.getDestination()));
        owner.fireAlgoChanged();
    }
}
