/*
 * Runnable that hands a stored instrument request to its owner's handleRequest each time it runs.
 */
package trader.order.entry;

import jclient.Instrument2;

class DeferredRequest implements Runnable {

	final Instrument2 request;
	final RequestTarget owner;

	DeferredRequest(RequestTarget owner, Instrument2 request) {
		this.owner = owner;
		this.request = request;
	}

	public void run() {
		owner.handleRequest(request);
	}
}
