/*
 * Adapts an OptionContext to StrategyProxy: applying a contract selects that instrument in the
 * context's view, while refreshView and applyAccount do nothing.
 */
package trader.option.logic;

import jclient.Instrument2;
import jalrorio.proxy.StrategyProxy;
import trader.option.OptionContext;

/**
 * Strategy proxy for an option context
 */
public class OptionProxy extends StrategyProxy {

	private final OptionContext context;
	
	public OptionProxy(OptionContext context) {
		super(context.getParentComponent());	
		
		this.context = context;
	}

	@Override public void applyContract(Instrument2 c) {
		context.getView().selectInstrument(c);
	}

	@Override protected void refreshView() {
		// no-op
	}
	
	@Override protected void applyAccount() {
		// no-op
	}
	
}
