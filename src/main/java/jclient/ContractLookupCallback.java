/*
 * PositionCallback that, on receiving a contract, asks the owning request's context to load that
 * contract's details, wrapping itself in a ContractDetailsCallback. Errors go only to a fallback
 * that is itself a PositionCallback, with a message naming the owner's conid.
 */
package jclient;

import trader.common.data.PositionCallback;

class ContractLookupCallback implements PositionCallback {
    ContractLookupCallback(ia.ref.ContractRequest owner, PositionCallback c, trader.common.data.RequestCallback f) {
        this.owner = owner;
        this.delegate = c;
        this.fallback = f;
    }

    public void onContract(Instrument2 contract) {
        owner.getContext().getContractDetailsLoader().request(contract, new ContractDetailsCallback(
                this));
    }
    
	public void onError(String error) {
	    // Any other fallback, including null, is not notified, and the incoming error text is
	    // replaced.
	    if (fallback instanceof PositionCallback)
	        ((PositionCallback) fallback).onError("Can't get any EC for conid " + owner.getConid());
	}
    
	final PositionCallback delegate;
	final trader.common.data.RequestCallback fallback;
    final ia.ref.ContractRequest owner;
}
