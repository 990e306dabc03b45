package app.marketdata;

/**
 * An update value built from a mode and a raw int, as a recorded deep book line gives them.
 */
public class MarketValue
	extends UpdateValue
	{
	public MarketValue(int mode, int value)
		{
		super(mode, value);
		}
	}
