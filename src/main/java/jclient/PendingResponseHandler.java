/*
 * Delivers a contract definition once to the listeners waiting on one conid and exchange pair,
 * taking them out of the processor's waiter map.
 */
package jclient;

import jfix.ConidExchangePair;

import elrelin.SecurityDefinition;

/**
 * forwards a contract response to the handler waiting for its conid and exchange
 */
class PendingResponseHandler implements SelectionHandler {
	final ConidExchangePair pair;
	final SecDefProcessor owner;

	PendingResponseHandler(SecDefProcessor aOwner, ConidExchangePair aPair) {
		owner = aOwner;
		pair = aPair;
	}

	public void handle(SecurityDefinition sec, AppContext context,
			UpdateContext aContext) {
		ChainedListeners waiters;
		// The removal happens under the map's lock and the listeners run after the lock is
		// released, so a second response for the pair finds nothing.
		synchronized (SecDefProcessor.getPairWaiters(owner)) {
			waiters = (ChainedListeners) SecDefProcessor.getPairWaiters(
					owner).remove(pair);
		}
		if (waiters != null) {
			waiters.handle(sec, context, aContext);
		}
	}
}
