package jclient;

import jfix.InstrumentType;

class PageRequester implements PageRequestListener {
	final Session owner;
	
	PageRequester(Session aOwner) {
		owner = aOwner;
	}

	/**
	 * requests a page for the given contract id on any exchange
	 */
	public void requestPage(int conid, InstrumentType type) {
		// A new page is created for the owning session on every call, before any response arrives.
		owner.app.getRequester().request(conid, "ANYEXCH", "Page",
                new PageResponseHandler(
				owner.app.getPageFactory().create(owner)));
	}
	
}
