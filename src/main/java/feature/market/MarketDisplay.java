package feature.market;

import java.awt.Component;

import jclient.Instrument2;
import jclient.PriceMath;

import jmarketrules.MarketRules;

import jutils.AdjustmentSettings;

/**
 * The plain display: the contract's market data, formatted by its market rules. Values are read
 * from the contract on every call.
 */
public class MarketDisplay implements Filter
{
	private final Instrument2 feed;

	public MarketDisplay(Instrument2 feed)
	{
		this.feed = feed;
	}

	public Instrument2 getFeed()
	{
		return feed;
	}

	private PriceMath data()
	{
		return feed.getMarketData();
	}

	/**
	 * Empty text for a price that is not set.
	 */
	private String text(double price)
	{
		if (!PriceMath.isPriceSet(price))
		{
			return "";
		}
		MarketRules rules = feed.getMarketRules();
		return rules != null ? rules.formatPrice(price) : PriceMath.format(price);
	}

	public double getBidPrice()
	{
		return data().getBid();
	}

	public String getBidText()
	{
		return text(getBidPrice());
	}

	public double getAskPrice()
	{
		return data().getAsk();
	}

	public String getAskText()
	{
		return text(getAskPrice());
	}

	public double getLastPrice()
	{
		return data().getLast();
	}

	public String getLastText()
	{
		return text(getLastPrice());
	}

	public double getHighPrice()
	{
		return data().getHigh();
	}

	public String getHighText()
	{
		return text(getHighPrice());
	}

	public double getLowPrice()
	{
		return data().getLow();
	}

	public String getLowText()
	{
		return text(getLowPrice());
	}

	public double getClosePrice()
	{
		return data().getClose();
	}

	public double getOpenPrice()
	{
		return data().getOpen();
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
	 * The plain display keeps the component's own font.
	 */
	public void applyFont(Component component)
	{
	}

	public void publishQuotes()
	{
		AdjustmentSettings.logWarning("quotes of [" + feed + "]: bid " + getBidText() + " ask " + getAskText()
				+ " last " + getLastText() + " high " + getHighText() + " low " + getLowText());
	}

	@Override
	public String toString()
	{
		return "MarketDisplay for [" + feed + "]";
	}
}
