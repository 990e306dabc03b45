package app.marketdata;

/**
 * The currency codes of Currencies under the name that the order settings panel uses.
 */
public class CurrencyList
	extends Currencies
	{
	}
