package feature.market;

/**
 * How the market's own number format shows the values of contracts that use it (such as forex):
 * whether the format is on, and the most decimals it shows.
 */
public class QuoteSettings
{
	private final boolean enabled;
	private final int decimals;

	public QuoteSettings(boolean enabled, int decimals)
	{
		this.enabled = enabled;
		this.decimals = decimals < 0 ? 0 : decimals;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public int getDecimals()
	{
		return decimals;
	}
}
