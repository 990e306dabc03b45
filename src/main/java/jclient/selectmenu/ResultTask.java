package jclient.selectmenu;

import jfix.CompanySearchResponse;

/**
 * Delivers a search response to the controller on the Swing thread.
 */
class ResultTask implements Runnable {
	final SearchCallback callback;
	final CompanySearchResponse response;

	ResultTask(SearchCallback callback, CompanySearchResponse response) {
		this.callback = callback;
		this.response = response;
	}

	public void run() {
		CompanySearchController.deliverResult(callback.owner, response);
	}
}
