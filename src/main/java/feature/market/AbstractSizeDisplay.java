package feature.market;

import jclient.Instrument2;
import jclient.PriceMath;

import belvalio.SizeDisplayType;

/**
 * Base of the displays that show a contract's sizes: the sizes are read from the contract's
 * market data on every call, as AbstractPriceDisplay does for prices. Each display names its
 * size display type.
 */
public abstract class AbstractSizeDisplay implements SizeDisplayView
{
	private final Instrument2 feed;

	protected AbstractSizeDisplay(Instrument2 feed)
	{
		this.feed = feed;
	}

	public Instrument2 getFeed()
	{
		return feed;
	}

	protected PriceMath getMarketData()
	{
		return feed.getMarketData();
	}

	public abstract SizeDisplayType getDisplayType();

	public double getBidSize()
	{
		return getMarketData().getBidSize();
	}

	public double getAskSize()
	{
		return getMarketData().getAskSize();
	}

	public double getLastSize()
	{
		return getMarketData().getLastSize();
	}

	/**
	 * The size that can be borrowed: the contract's shortable size.
	 */
	public double getBorrowSize()
	{
		return getMarketData().getShortable();
	}

	/**
	 * The base size: the size that can be borrowed, as the market data reports it.
	 */
	protected double getBaseSize()
	{
		return getBorrowSize();
	}

	protected String getBaseSizeText()
	{
		return PriceMath.format(getBaseSize());
	}

	/**
	 * The effective size: the base size at the contract's SLB size rate, the base size itself
	 * while no rate is set.
	 */
	protected double getEffectiveSize()
	{
		double rate = getMarketData().getSlbSizeRate();
		return PriceMath.isPriceSet(rate) ? getBaseSize() * rate : getBaseSize();
	}

	protected String getEffectiveSizeText()
	{
		return PriceMath.format(getEffectiveSize());
	}
}
