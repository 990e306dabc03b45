package trader.option.logic;

import jclient.AppContext;

/**
 * Runs the session's orders through the filters of the views again, so that the orders an
 * option trader's quote table shows follow the table's rows.
 */
class RefreshRunnable implements Runnable {
	final OptionQuoteFilter owner;

	RefreshRunnable(OptionQuoteFilter owner) {
		this.owner = owner;
	}

	public void run() {
		AppContext.getInstance().getOrderManager().reload();
	}
}
