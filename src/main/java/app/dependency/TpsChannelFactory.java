/*
 * For each contract id, builds a DependencyChain with one TPS cache node for every instrument
 * reached by following getNext from the contract factory's instrument. The contract must already
 * be loaded, otherwise the key fails and no source is made. The chain and each of its nodes report
 * state to DependencyStateCache. clearAll also clears the TPS cache.
 */
package app.dependency;

import brabeto.IaServices;

import jclient.Instrument2;

import var.ScanResult;

public class TpsChannelFactory extends KeyedDependencyManager {
	private static final String NAME = "TpsChn";
	@Override
	protected String getName() { return NAME; }
	
	private final TpsCache tpsChannels = new TpsCache();
	public TpsCache getTpsChannels() { return tpsChannels; }
	
	@Override
	public void clearAll() { 
		super.clearAll();
		tpsChannels.clearAll();
	}
	
	public ScanResult getTpsChannel(Integer conId) { 
		// Reads the TPS cache directly, with no query, and returns null when nothing is stored for
		// the id.
		return (ScanResult) tpsChannels.loadValue((Object) conId);
	}
	
	protected DependencyNode2 createChannel(Integer conId) {
		IaServices s = IaServices.getInstance();
		DependencyChain chain = new DependencyChain();
		Instrument2 inst = (Instrument2) s.getContractFactory().loadValue((Object) conId);
		if (inst == null){
			// requery stops on a null source, so this error is the only outcome the key's
			// listeners get. For example, if the contract factory holds nothing for 7, listeners
			// of 7 receive onError "Valid EC not ready" and the state becomes FAILED.
			notifyError(conId, "Valid EC not ready");
			return null;
		}
		// One TPS node per instrument in the linked chain
		while (inst != null) { 
			// For example, instrument 10 whose next is 11, and then none, gives a chain of the
			// nodes for 10 and 11.
			DependencyNode2 tn = tpsChannels.getOrCreateNode(new Integer(inst.getConid()));
			tn.addStateListener(DependencyStateCache.getInstance());
			chain.addDependency(tn);
			inst = inst.getNext();
		}		
		chain.addStateListener(DependencyStateCache.getInstance());
		return chain;
	}

	@Override
	protected DependencyNode2 createSource(Object key) {
		return createChannel((Integer) key);
	}
	
}
