/*
 * Starts the lookup of an instrument's final underlying and picks the handler by server
 * capability: UnderlyingCallback when the server reports underlying details, otherwise
 * ResolveUnderlyingCallback. Either way the results flow into the coalescer, which notifies all
 * waiting callers.
 */
package feature.company;

import jclient.AppContext;
import jclient.Instrument2;

class CompanyQueryTask implements Runnable {
	final Instrument2 request;
	final RequestCoalescer collector;
    final UnderlyingResolver owner;
	
	CompanyQueryTask(UnderlyingResolver owner, Instrument2 request, 
			         RequestCoalescer collector) {
		this.owner = owner; 
		this.request = request;
		this.collector = collector;
	}

	public void run() {
		if (AppContext.getInstance().getServerFeatures().hasUnderlyingDetails()) {
			request.requestFinalUnderlying(new UnderlyingCallback(request, collector));
		} else {
			request.requestFinalUnderlying(new ResolveUnderlyingCallback(request, collector));
		}
	}
	
}
