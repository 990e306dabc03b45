package trader.option.logic;

import trader.option.data.OptionChainListener;
import trader.option.data.OptionChainStore;

/**
 * Resets the row filter of the option trader once its store is released.
 */
class ChainRefreshListener implements OptionChainListener {
	final ChainRowFilter filter;

	ChainRefreshListener(ChainRowFilter filter) {
		this.filter = filter;
	}

	public void storeReleased(OptionChainStore store) {
		filter.reset();
	}
}
