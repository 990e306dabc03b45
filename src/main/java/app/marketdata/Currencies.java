package app.marketdata;

/**
 * The currencies that orders and cash positions can be set up in, as ISO codes, USD first.
 */
public class Currencies
	{
	private static final String[] CODES =
		{
		"USD", "EUR", "GBP", "JPY", "CHF", "CAD", "AUD", "NZD", "HKD", "SGD", "SEK", "NOK", "DKK",
		"MXN", "CNH", "KRW", "ZAR", "PLN", "HUF", "CZK", "ILS", "TRY", "RUB", "INR"
		};


	public static int count( )
		{
		return CODES.length;
		}


	public static String get(int index)
		{
		return CODES[index];
		}


	/**
	 * @return a copy of the codes, so callers may change it
	 */
	public static String[] codes( )
		{
		return (String[])CODES.clone();
		}


	public static String[] getCodes( )
		{
		return codes();
		}


	/**
	 * @return whether the text is a currency code: one of these codes, or an ISO 4217 code that
	 *         the Java runtime knows
	 */
	public static boolean isValid(String code)
		{
		if (code == null)
			{
			return false;
			}
		for (int i = 0; i < CODES.length; i++)
			{
			if (CODES[i].equals(code))
				{
				return true;
				}
			}
		try
			{
			java.util.Currency.getInstance(code);
			return true;
			}
		catch (IllegalArgumentException e)
			{
			return false;
			}
		}
	}
