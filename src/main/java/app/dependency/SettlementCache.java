/*
 * Buffered cache of settlement methods per contract: flushing a key sends a settlement-method
 * request with a SettlementMethodListener, which stores the parsed method as the cached value and
 * an enabled flag in settlementMethods. needsSettlement reads that flag directly without starting
 * a load.
 */
package app.dependency;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.Map;

import jclient.AppContext;

import jalvatra.api.ContractParameterDescriptors;

public class SettlementCache extends BufferedDependencyManager {
	private Map /* ContractID, Boolean */settlementMethods = new HashMap();

	public SettlementCache() {
	}

	@Override
	public String getName() {
		return "Settlement";
	}

	@Override
	protected void flush(final Object f) {
		subscribe((ContractID) f);
	}

	protected void subscribe(final ContractID c) {
		final SettlementMethodListener listener = new SettlementMethodListener(this, c);
		AppContext.getInstance().getTrServer().requestSettlementMethod(c.getConid(), listener);
	}

	public ContractParameterDescriptors.SettlementMethod getSettlementMethod(final ContractID c) {
		return (ContractParameterDescriptors.SettlementMethod) loadValue(c);
	}

	public boolean needsSettlement(final ContractID c) {
		final Boolean tmp = (Boolean) this.settlementMethods.get(c);
		// Contracts that have no stored flag yet count as needing settlement.
		if (tmp != null || DependencyManager.gate != 0) {
			return tmp.booleanValue();
		} else {
			return true;
		}
	}

	static Map getSettlementMethods(final SettlementCache cache) {
		return cache.settlementMethods;
	}
}
