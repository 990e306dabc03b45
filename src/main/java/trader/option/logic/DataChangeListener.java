package trader.option.logic;

import trader.option.data.OptionChainListener;
import trader.option.data.OptionChainStore;

/**
 * Lets the order filter of an option trader's quote table go once its store is released.
 */
class DataChangeListener implements OptionChainListener {
	final OptionQuoteFilter owner;

	DataChangeListener(OptionQuoteFilter owner) {
		this.owner = owner;
	}

	public void storeReleased(OptionChainStore store) {
		owner.dispose();
	}
}
