package jclient.selectmenu;

/**
 * A failed search ends the search on the Swing thread.
 */
class ErrorTask implements Runnable {
	final SearchCallback callback;

	ErrorTask(SearchCallback callback) {
		this.callback = callback;
	}

	public void run() {
		callback.owner.hideSearch();
	}
}
