package feature.market;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import jmarketrules.MarketRules;

/**
 * A market that trades fractional quantities (such as units of a fund or a currency amount):
 * quantities are shown with up to the given number of decimals and grouped thousands.
 */
public class QuantityMarketInfo extends MarketInfo
{
	private final int decimals;

	public QuantityMarketInfo(MarketRules rules, int decimals)
	{
		super(rules);
		this.decimals = decimals;
	}

	public QuantityMarketInfo(MarketRules rules, int decimals, String primaryExchange)
	{
		super(rules, primaryExchange);
		this.decimals = decimals;
	}

	public int getDecimals()
	{
		return decimals;
	}

	/**
	 * 1234.5 with 4 decimals gives "1,234.5"; Double.MAX_VALUE (no quantity) gives "".
	 */
	public String formatQuantity(double quantity)
	{
		if (quantity == Double.MAX_VALUE)
		{
			return "";
		}
		StringBuilder pattern = new StringBuilder("#,##0");
		if (decimals > 0)
		{
			pattern.append('.');
			for (int i = 0; i < decimals; i++)
			{
				pattern.append('#');
			}
		}
		return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(quantity);
	}
}
