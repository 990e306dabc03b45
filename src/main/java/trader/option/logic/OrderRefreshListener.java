package trader.option.logic;

import trader.option.data.OptionChainListener;
import trader.option.data.OptionChainStore;

/**
 * Resets the execution filter of the option trader once its store is released.
 */
class OrderRefreshListener implements OptionChainListener {
	final OrderFilter filter;

	OrderRefreshListener(OrderFilter filter) {
		this.filter = filter;
	}

	public void storeReleased(OptionChainStore store) {
		filter.onReset();
	}
}
