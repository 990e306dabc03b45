/*
 * Derives EFP basis points for one bridge and one type conid, and holds seven Filter calculators
 * (bid, ask, last, high, low, close and open), each built in the constructor and handed this
 * object. Price, text and yield queries are forwarded to the matching calculator. Basis points are
 * cached and recomputed only when the bridge's dividend schedule reports a new update time.
 */
package feature.market.efp;

import java.awt.Component;

import feature.dividends.DividendSchedule;
import feature.market.ConfigureOnDoubleClick;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import belvalio.DisplayType;

import jutils.AdjustmentSettings;

import trader.common.BorderFactory2;

/**
 * Computes efp ask/bid basis points and yields for market views.
 */
public class BasisPointsComputation implements feature.market.Filter
{
	private final EfpMarketBridge bridge;
	private final Filter askCalc;
	private final Filter bidCalc;
	private final Filter lastCalc;
	private final Filter highCalc;
	private final Filter lowCalc;
	private final Filter closeCalc;
	private final Filter openCalc;
	/**
	 * Chooses the rate rule in isCompoundRate and is the key the bridge stores this object under.
	 */
	private final Integer conid;
	/**
	 * Double.MAX_VALUE means not computed yet.
	 */
	private double cachedBasisPoints = Double.MAX_VALUE;
	/**
	 * Last schedule update time seen by hasDividendChanged; starts at 0.
	 */
	private long lastDividendTime;
	/**
	 * Only isCompoundRate reads it, and only for ORDER_CONID.
	 */
	private DisplayType displayType;

	public EfpMarketBridge getBridge()
	{
		return bridge;
	}

	public Filter getAskCalc()
	{
		return askCalc;
	}

	public Filter getBidCalc()
	{
		return bidCalc;
	}

	public Filter getLastCalc()
	{
		return lastCalc;
	}

	public Filter getHighCalc()
	{
		return highCalc;
	}

	public Filter getLowCalc()
	{
		return lowCalc;
	}

	public Filter getCloseCalc()
	{
		return closeCalc;
	}

	public Filter getOpenCalc()
	{
		return openCalc;
	}

	/**
	 * Returns the bridge's combo contract; its price rules drive the comparisons below.
	 */
	private Instrument2 getStockContract()
	{
		return getBridge().getComboContract();
	}

	private ConfigureOnDoubleClick getMarketView()
	{
		return getBridge().getClient().getMarketController();
	}

	private DividendSchedule getDividendSchedule()
	{
		return getBridge().getDividends();
	}

	Integer getConid()
	{
		return conid;
	}

	public DisplayType getDisplayType()
	{
		return displayType;
	}

	public void setDisplayType(DisplayType displayType)
	{
		this.displayType = displayType;
	}

	/**
	 * conid and displayType are assigned before the factories receive this, so any use of them
	 * during construction sees final values.
	 */
	public BasisPointsComputation(EfpMarketBridge bridge, DisplayType displayType, Integer conid)
	{
		this.bridge = bridge;
		this.displayType = displayType;
		this.conid = conid;

		bidCalc = Filter.createBidCalc(this);
		askCalc = Filter.createAskCalc(this);
		lastCalc = Filter.createLastCalc(this);
		highCalc = Filter.createHighCalc(this);
		lowCalc = Filter.createLowCalc(this);
		closeCalc = Filter.createCloseCalc(this);
		openCalc = Filter.createOpenCalc(this);
	}

	/**
	 * SIMPLE_RATE_CONID is always simple, ORDER_CONID follows this object's displayType, and any
	 * other conid follows the combo's own display setting.
	 */
	boolean isCompoundRate()
	{
		if (ConfigureOnDoubleClick.SIMPLE_RATE_CONID.equals(getConid()))
		{
			return false;
		}
		else if (ConfigureOnDoubleClick.ORDER_CONID.equals(getConid()))
		{
			return DisplayType.COMPOUND_RATE.equals(displayType);
		}
		else
		{
			return getBridge().isCompoundRate();
		}
	}

	@Override
	public String toString()
	{
		return "BasisPointsComputation for [" + bridge.getComboContract().getDescription() + "], "
				+ "isReadyToDisplay [" + bridge.isReadyToDisplay() + "]";
	}

	/**
	 * Uses the bridge's trade and expiration days. Because || short-circuits, hasDividendChanged
	 * first runs once a value is cached, so the first update time is recorded, and the value
	 * recomputed once more, on the next call. With no schedule, Double.MAX_VALUE is returned.
	 */
	public double getBasisPoints()
	{
		if (cachedBasisPoints == Double.MAX_VALUE || hasDividendChanged())
		{
			if (getDividendSchedule() != null)
			{
				cachedBasisPoints = getDividendSchedule().computeBasisPoints(bridge.getTradeDay(), bridge.getExpirationDay());
			}
		}

		return cachedBasisPoints;
	}

	/**
	 * Stores the new time when it differs, so each change is reported once; false while no
	 * schedule is attached.
	 */
	private boolean hasDividendChanged()
	{
		boolean changed = false;
		if (bridge.getDividends() == null)
		{
			return false;
		}
		else
		{
			if (bridge.getDividends().getLastUpdate() != lastDividendTime)
			{
				lastDividendTime = bridge.getDividends().getLastUpdate();
				changed = true;
			}
		}

		return changed;
	}

	public double getBidPrice()
	{
		return getBidCalc().getPrice();
	}

	public String getBidText()
	{
		return getBidCalc().getText();
	}

	public double getBidYield()
	{
		return getBidCalc().getYield();
	}

	public double getAskPrice()
	{
		return getAskCalc().getPrice();
	}

	public String getAskText()
	{
		return getAskCalc().getText();
	}

	public double getAskYield()
	{
		return getAskCalc().getYield();
	}

	public double getLastPrice()
	{
		return lastCalc.getPrice();
	}

	public String getLastText()
	{
		return lastCalc.getText();
	}

	public double getLastYield()
	{
		return lastCalc.getYield();
	}

	public double getHighPrice()
	{
		return highCalc.getPrice();
	}

	public String getHighText()
	{
		return highCalc.getText();
	}

	public double getLowPrice()
	{
		return lowCalc.getPrice();
	}

	public String getLowText()
	{
		return lowCalc.getText();
	}

	public double getClosePrice()
	{
		return closeCalc.getPrice();
	}

	public double getOpenPrice()
	{
		return openCalc.getPrice();
	}

	/**
	 * False unless both prices are set; equal prices count as at or above.
	 */
	public boolean isLastAtOrAboveHigh()
	{
		return PriceMath.isPriceSet(getLastPrice())
				&& PriceMath.isPriceSet(getHighPrice())
				&& getStockContract().getPriceRules().compare(getLastPrice(), getHighPrice()) >= 0;
	}

	/**
	 * Same guards; true when low compares greater than or equal to last.
	 */
	public boolean isLowAtOrAboveLast()
	{
		return PriceMath.isPriceSet(getLastPrice())
				&& PriceMath.isPriceSet(getLowPrice())
				&& getStockContract().getPriceRules().compare(getLowPrice(), getLastPrice()) >= 0;
	}

	public void applyFont(Component component)
	{
		component.setFont(BorderFactory2.adjustFont(component.getFont()));
	}

	/**
	 * Each calculator appends its values under its label; the text is logged as a warning and also
	 * shown to the message target.
	 */
	public void publishQuotes()
	{
		StringBuffer quotes = new StringBuffer();

		getAskCalc().appendTo(quotes, "ask");
		getBidCalc().appendTo(quotes, "bid");
		lastCalc.appendTo(quotes, "last");
		highCalc.appendTo(quotes, "high");
		lowCalc.appendTo(quotes, "low");
		closeCalc.appendTo(quotes, "close");

		AdjustmentSettings.logWarning(quotes.toString());
		AdjustmentSettings.showMessage(AppContext.getMessageTarget(), quotes.toString());
	}

	public void subscribeMarket()
	{
		getMarketView().subscribe(getStockContract());
	}
}
