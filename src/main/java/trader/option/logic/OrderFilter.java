/*
 * Matches an execution only when its order source equals the option trader label and its count is
 * contained in the chain store. The store listener is registered on construction and removed in
 * onReset.
 */
package trader.option.logic;

import talrenex.ExecActivity;
import talrenex.Execution;
import trader.option.data.OptionChainListener;
import trader.option.data.OptionChainStore;
import trader.order.OrderSource2;

public class OrderFilter extends ExecActivity {

	private final OptionChainStore store;
	// is to be cleared on reset
	private final OptionChainListener listener = new OrderRefreshListener(this);
	
	public OrderFilter(OptionChainStore store) {
		this.store = store;
		store.addListener(listener);
	}

	@Override public boolean matches(Execution e) {
		if (e.getOrderSource().equals(OrderSource2.OPT_TRADER.getLabel())) 
			return store.contains(e.getCount());
		else 
			return false;
	}
	
	@Override public void onReset() {
		store.removeListener(listener);
	}
	
}
