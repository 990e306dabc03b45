package feature.market;

import jmarketrules.MarketRules;

/**
 * How the market of a contract shows its values: its market rules.
 */
public class MarketInfo
{
	private final MarketRules rules;

	public MarketInfo(MarketRules rules)
	{
		this.rules = rules;
	}

	public MarketRules getRules()
	{
		return rules;
	}
}
