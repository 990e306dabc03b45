/*
 * Buffered cache of list data per contract id: flushing a key sends requestListEx to the server
 * with a LookupCallback, and the accessors read the lines or title of the cached ResponseData,
 * returning null when nothing is loaded.
 */
package app.dependency;

import jclient.AppContext;

public class ListExCache extends BufferedDependencyManager {
	@Override
	public String getName() {
		return "ListEx";
	}

	@Override
	protected void flush(final Object f) {
		subscribe((Integer) f);
	}

	protected void subscribe(final Integer conid) {
		final LookupCallback cb = new LookupCallback(this, conid);
		AppContext.getInstance().getTrServer().requestListEx(conid, cb);
	}

	public String[] getValues(final int conid) {
		final ResponseData r = (ResponseData) loadValue(new Integer(conid));
		if (r != null || DependencyManager.gate != 0) {
			return r.getLines();
		} else {
			return null;
		}
	}

	public String getLabel(final int conid) {
		final ResponseData r = (ResponseData) loadValue(new Integer(conid));
		if (r != null || DependencyManager.gate != 0) {
			return r.getTitle();
		} else {
			return null;
		}
	}
}
