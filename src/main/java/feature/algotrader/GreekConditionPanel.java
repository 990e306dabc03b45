package feature.algotrader;

import feature.algotrader.conditions.DoubleLimitPanel;

import jclient.Instrument2;

/**
 * A limit on a greek of the algo's contract, such as its implied volatility or delta. Greeks are
 * known for options only, so the condition is offered only while the algo trades an option.
 */
class GreekConditionPanel extends DoubleLimitPanel {
	final ConditionsPanel owner;

	GreekConditionPanel(ConditionsPanel owner, DoubleLimitCondition condition, String label, String prefix) {
		super(condition, label, prefix);
		this.owner = owner;
	}

	@Override
	public boolean isAvailable() {
		Instrument2 contract = owner.getContent().getContract();
		return contract != null && contract.isOption() && super.isAvailable();
	}
}
