package jclient;

import trader.common.data.PositionCallback;

/**
 * Hands a contract found by a lookup on to the lookup's listener once its details are in; a
 * failure of the details request is reported as the lookup's failure.
 */
class ContractDetailsCallback implements PositionCallback {

    final ContractLookupCallback owner;

    ContractDetailsCallback(ContractLookupCallback owner) {
        this.owner = owner;
    }

    public void onDataReady(Instrument2 contract) {
        owner.delegate.onContract(contract);
    }

    public void onError(String message) {
        owner.onError(message);
    }
}
