package feature.algotrader;

import jclient.AppContext;
import jclient.Instrument2;

import talrenex.ContractPosition;

/**
 * The position an account holds in a contract, from the contract positions the session keeps
 * (talrenex.RefreshOwner): its opening position plus what was traded today. 0 when the account
 * holds no position in the contract.
 */
final class PositionLookup {

	private PositionLookup() {
	}

	static double getPosition(Instrument2 contract, String account) {
		if (Instrument2.isEmpty(contract)) {
			return 0.0;
		}
		ContractPosition position = AppContext.current().getRefreshOwner().findPosition(account, contract.getConid());
		return position == null ? 0.0 : position.getTotalPosition();
	}
}
