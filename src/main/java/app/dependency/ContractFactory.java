package app.dependency;

import jclient.AppContext;

/**
 * Supplies the contract (Instrument2) per Integer conid. A contract the application already holds
 * is the value at once; any other is requested, and ContractReadyCallback reports the arrival or
 * the failure.
 */
public class ContractFactory extends DependencyManager {
	private static final String NAME = "Contract";

	@Override
	protected String getName() {
		return NAME;
	}

	@Override
	public Object loadValue(Object key) {
		return AppContext.getInstance().getInstruments().getInstrument(((Integer) key).intValue());
	}

	@Override
	protected void requery(Object key) {
		new ContractReadyCallback(this, (Integer) key).request();
	}
}
