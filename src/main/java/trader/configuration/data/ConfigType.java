package trader.configuration.data;

/**
 * The kinds of trader configuration. The key is the plugin id a configuration of the kind is
 * registered under.
 */
public enum ConfigType
{
	ORDER_TICKET("OrderTicket"),
	CHART_TRADER("ChartTrader"),
	SLB("Slb"),
	ALGO_TRADER("AlgoTrader"),
	BOOK_TRADER("BookTrader");

	private final String key;

	private ConfigType(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}
}
