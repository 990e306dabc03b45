package feature.market;

import jclient.Instrument2;

import belvalio.DisplayType;

import jutils.AdjustmentSettings;

/**
 * The plain display: the contract's market data, formatted by its market rules. Values are read
 * from the contract on every call.
 */
public class MarketDisplay extends AbstractPriceDisplay
{
	public MarketDisplay(Instrument2 feed)
	{
		super(feed);
	}

	public DisplayType getDisplayType()
	{
		return DisplayType.NORMAL;
	}

	public void publishQuotes()
	{
		AdjustmentSettings.logWarning("quotes of [" + getFeed() + "]: bid " + getBidText() + " ask " + getAskText()
				+ " last " + getLastText() + " high " + getHighText() + " low " + getLowText());
	}

	@Override
	public String toString()
	{
		return "MarketDisplay for [" + getFeed() + "]";
	}
}
