package app.marketdata;

/**
 * Fixed values of the order dialogs.
 */
public class Constants
	{
	/** The destinations a USD combination order can be routed to. */
	public static final String[] COMBO_EXCHANGES =
		{
		"SMART", "CBOE", "ISE", "BOX", "PHLX", "AMEX", "PSE"
		};
	}
