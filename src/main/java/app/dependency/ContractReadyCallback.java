/*
 * Connects a contract request to the dependency manager: when the request reports all ready, the
 * instrument for the contract id is looked up and handed to the owner as that id's value, and
 * errors are passed on with their message.
 */
package app.dependency;

import ia.ref.ContractRequest;

import jclient.AppContext;
import jclient.Instrument2;

final class ContractReadyCallback extends ContractRequest {
	private final Integer conid;
	final DependencyManager owner;

	public ContractReadyCallback(final DependencyManager owner, final Integer conid) {
		super(AppContext.getInstance(), conid.intValue());
		this.owner = owner;
		this.conid = conid;
	}

	@Override
	public void onAllReady() {
		final Instrument2 i = AppContext.getInstance().getInstruments().getInstrument(conid.intValue());
		this.owner.notifyValue(conid, i);
	}

	@Override
	protected void onError(final String s, final Throwable reason) {
		this.owner.notifyError(conid, s);
	}
}
