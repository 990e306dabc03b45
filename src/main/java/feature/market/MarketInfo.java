package feature.market;

import jmarketrules.MarketRules;

/**
 * How the market of a contract shows its values: its market rules.
 */
public class MarketInfo
{
	/** The exchange named as one that trades stocks over the counter. */
	public static final String OTC_EXCHANGE = "OTCBB";

	private final MarketRules rules;
	private final String primaryExchange;

	public MarketInfo(MarketRules rules)
	{
		this(rules, null);
	}

	/**
	 * @param primaryExchange the exchange the contract is listed on; null or empty when it has none
	 */
	public MarketInfo(MarketRules rules, String primaryExchange)
	{
		this.rules = rules;
		this.primaryExchange = primaryExchange;
	}

	public MarketRules getRules()
	{
		return rules;
	}

	/** Whether the contract has an exchange it is listed on. */
	public boolean isListed()
	{
		return primaryExchange != null && primaryExchange.length() > 0;
	}

	/** Whether the contract is listed on the over-the-counter market. */
	public boolean isOtc()
	{
		return OTC_EXCHANGE.equals(primaryExchange);
	}
}
