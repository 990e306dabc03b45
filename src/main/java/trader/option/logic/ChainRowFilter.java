package trader.option.logic;

import brabeto.ExpandRequest;
import jalrotor.RowFilter;
import trader.option.data.OptionChainListener;
import trader.option.data.OptionChainStore;

/**
 * Filter accepting rows whose key is in the option chain store
 */
public class ChainRowFilter extends RowFilter {

	private final OptionChainStore store;
	
	// is to be cleared on reset
	private final OptionChainListener listener = new ChainRefreshListener(this);
	
	/**
	 * Registers a listener on the store. Only reset removes it, so until then the store keeps this
	 * filter reachable.
	 */
	public ChainRowFilter(OptionChainStore store) {
		this.store = store;
		this.store.addListener(this.listener);
	}

	/**
	 * A row passes only while its key is in the store.
	 */
	@Override public boolean accepts(ExpandRequest r) {
		return store.contains(r.getKey());
	}
	
	@Override public void reset() {
		store.removeListener(listener);
	}
	
}
