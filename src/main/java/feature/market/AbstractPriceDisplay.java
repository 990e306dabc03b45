package feature.market;

import java.awt.Component;

import jclient.Instrument2;
import jclient.PriceMath;

import jmarketrules.MarketRules;

import belvalio.DisplayType;

/**
 * Base of the displays that show a contract's market data: prices are read from the contract on
 * every call and formatted by its market rules. Each display names its type and says how its
 * values are logged.
 */
public abstract class AbstractPriceDisplay implements PriceDisplayView
{
	private final Instrument2 feed;

	protected AbstractPriceDisplay(Instrument2 feed)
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

	/**
	 * The price as the contract's market rules write it; empty for a price that is not set.
	 */
	protected String text(double price)
	{
		if (!PriceMath.isPriceSet(price))
		{
			return "";
		}
		MarketRules rules = feed.getMarketRules();
		return rules != null ? rules.formatPrice(price) : PriceMath.format(price);
	}

	public abstract DisplayType getDisplayType();

	public abstract void publishQuotes();

	public double getBidPrice()
	{
		return getMarketData().getBid();
	}

	public String getBidText()
	{
		return text(getBidPrice());
	}

	public double getAskPrice()
	{
		return getMarketData().getAsk();
	}

	public String getAskText()
	{
		return text(getAskPrice());
	}

	public double getLastPrice()
	{
		return getMarketData().getLast();
	}

	public String getLastText()
	{
		return text(getLastPrice());
	}

	public double getHighPrice()
	{
		return getMarketData().getHigh();
	}

	public String getHighText()
	{
		return text(getHighPrice());
	}

	public double getLowPrice()
	{
		return getMarketData().getLow();
	}

	public String getLowText()
	{
		return text(getLowPrice());
	}

	public double getClosePrice()
	{
		return getMarketData().getClose();
	}

	public double getOpenPrice()
	{
		return getMarketData().getOpen();
	}

	public boolean isLastAtOrAboveHigh()
	{
		return PriceMath.isPriceSet(getLastPrice()) && PriceMath.isPriceSet(getHighPrice())
				&& getLastPrice() >= getHighPrice();
	}

	public boolean isLowAtOrAboveLast()
	{
		return PriceMath.isPriceSet(getLastPrice()) && PriceMath.isPriceSet(getLowPrice())
				&& getLowPrice() >= getLastPrice();
	}

	/**
	 * A market data display keeps the component's own font.
	 */
	public void applyFont(Component component)
	{
	}
}
