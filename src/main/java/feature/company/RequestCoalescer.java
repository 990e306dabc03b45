/*
 * Merges concurrent company-details requests for the same contract id. join records each caller's
 * callback in a static map keyed by conId. Only the first caller for a key gets a coalescer, which
 * serves as the ResultCallback of the single query; later callers get null. When the result
 * arrives through deliver or forward, the details are stored on the first request's contract
 * details, and every waiting callback is notified with that request.
 */
package feature.company;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

import jutils.async.AsyncResult;
import jutils.async.ResultCallback;

final class RequestCoalescer implements ResultCallback {

	private static final Object LOCK = new Object();
	private static final Map pending = new HashMap();
	private final Instrument2 request;

	public static RequestCoalescer join(Instrument2 instrument, CompanyCallback callback) {
		Integer key = keyOf(instrument);
		synchronized(LOCK) {
			if (pending.containsKey(key)) {
				List list = (List) pending.get(key);
				list.add(callback);
				return null;
			} 
			List list = new ArrayList();
			list.add(callback);
			pending.put(key, list);
			return new RequestCoalescer(instrument);
		}
	}

	private static Integer keyOf(Instrument2 instrument) {
		return instrument.getConId();
	}

	private RequestCoalescer(Instrument2 instrument) {
		this.request = instrument;
	}

    public void deliver(CompanyDetails details) {
        request.getContractDetails().setCompanyDetails(details);
        notifyWaiters();
    }

    public void forward(CompanyDetails details) {
        deliver(details);
    }

    @Override
    public void forward(AsyncResult object) {
        forward((CompanyDetails) object);
    }

    @Override
    public void deliver(AsyncResult object) {
        deliver((CompanyDetails) object);
    }

	private void notifyWaiters() {
		Integer key = keyOf(request);
		List waiters;
		synchronized(LOCK) {
			waiters = (List) pending.remove(key);
		}
		// Callbacks run outside the lock; a join for the same key that arrives now starts a new
		// entry and a new query.
		Iterator it = waiters.iterator();
		while (it.hasNext()) {
			CompanyCallback callback = (CompanyCallback) it.next();
			callback.onUpdate(request);
		}
	}

}
