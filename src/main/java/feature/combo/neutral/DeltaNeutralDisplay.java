package feature.combo.neutral;

import feature.market.MarketDisplay;

import jclient.Instrument2;

import belvalio.DisplayType;

/**
 * The display of a CBOE delta-neutral candidate: its market data, read and formatted as the
 * plain display does, under the CBOE DN display type.
 */
public class DeltaNeutralDisplay extends MarketDisplay
{
	public DeltaNeutralDisplay(Instrument2 feed)
	{
		super(feed);
	}

	@Override
	public DisplayType getDisplayType()
	{
		return DisplayType.CBOE_DN_DISPLAY_TYPE;
	}

	@Override
	public String toString()
	{
		return "DeltaNeutralDisplay for [" + getFeed() + "]";
	}
}
