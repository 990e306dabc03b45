/*
 * Handles one server reply to a settlement-method request. The response is parsed, and only if its
 * contract id equals the one requested are the enabled flag stored in the cache's map and the
 * parsed method passed to notifyValue. A reply for any other contract is logged as an error and
 * nothing is stored.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import brabeto.SettlementParser;

import jclient.AppContext;
import jclient.ClientEventListener;

import jutils.AdjustmentSettings;

import jalvatra.api.ContractParameterDescriptors;

final class SettlementMethodListener implements ClientEventListener {
	private final ContractID contractId;
	final SettlementCache owner;

	public SettlementMethodListener(final SettlementCache cache,
			final ContractID contractId) {
		this.owner = cache;
		this.contractId = contractId;
	}

	@Override
	public void handle(final String response, final AppContext context) {
		final int gate = DependencyManager.gate;
		final SettlementParser parser = new SettlementParser();
		final ContractParameterDescriptors.SettlementMethod re = parser.parseSettlementMethod(response);
		final ContractID id = parser.getContractId();
		final boolean enabled = parser.isEnabled();
		final boolean matches = this.contractId.equals(id);
		if (gate == 0) {
			if (matches == false) {
				AdjustmentSettings.error("Bad trserver response for settlement method " + this.contractId + " != " + id);
			} else {
				// The flag is stored first, so it is in place before notifyValue runs.
				SettlementCache.getSettlementMethods(this.owner).put(this.contractId, enabled);
				this.owner.notifyValue(this.contractId, re);
			}
		}
		if (AdjustmentSettings.flag) {
			DependencyManager.gate = gate + 1;
		}
	}
}
