package app.dependency;

import brabeto.IaServices;
import ia.var.ScalingRule;
import ia.var.ScalingRuleRegistry;

public class PrimaryUnderlyingFactory extends KeyedDependencyManager {
	private static final String NAME = "PrimaryUnd";
	@Override
	protected String getName() { return NAME; }
	
	/**
	 * Without a scaling rule the result is OptionalDependency, which is ready at once. Otherwise the
	 * chain needs contract and confidence data for the rule's key, and then the TPS composite.
	 */
	protected DependencyNode2 createPrimaryUnderlying(Integer conId) {
		IaServices s = IaServices.getInstance();
		ScalingRuleRegistry scales = s.getScalingRules();
		if (!scales.hasRule(conId)){
			return OptionalDependency.INSTANCE;
		}
		
		ScalingRule sr = s.getScalingRules().getRule(conId);		
		Integer primary = new Integer(sr.getKey());		
		DependencyChain c = new DependencyChain("PrimaryDpdChn_" + conId + "_" + primary);
		
		//Data Dependency
		c.addDependency(s.getContractFactory().getOrCreateNode((Object) primary));
		c.addDependency(s.getConfidenceLevelFactory().getOrCreateNode(primary));
		
		//TPS
		DependencyChain cTps1 = new DependencyChain("PrimaryDpdTpsChn1" + conId + "_" + primary);
		DependencyChain cTps2 = new DependencyChain("PrimaryDpdTpsChn2" + conId + "_" + primary);
		// The composite holds two branches: TPS mark price and channel for the primary, and a
		// separate timed wait. The first branch ready makes it ready.
		CompositeDependency comp = new SetDependency("PrimaryDpdTps" + conId + "_" + primary);
		comp.addDependency(cTps1);
		comp.addDependency(cTps2);
		
		c.addDependency(comp);
		
		cTps1.addDependency(s.getTpsMarkPriceFactory().getOrCreateNode(primary));
		cTps1.addDependency(s.getTpsChannelFactory().getOrCreateNode(primary));
		
		// The second branch holds only a 3000 ms timed dependency.
		cTps2.addDependency(new DelayDependency(3000L));
		
		c.addStateListener(DependencyStateCache.getInstance());
		return c;
	}

	@Override
	protected DependencyNode2 createSource(Object key) {
		return createPrimaryUnderlying((Integer) key);
	}
	
}
