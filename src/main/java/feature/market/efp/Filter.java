package feature.market.efp;

import jclient.Instrument2;
import jclient.PriceMath;

import jmarketrules.MarketRules;

/**
 * One price of an efp combo and the rate it stands for. The combo is priced as futures less
 * stock; with the dividends that go ex while the futures are held, the price gives the rate at
 * which the stock is financed: (price + dividends) / stock over the holding days. The rate is
 * quoted in basis points a year, simple on a 360-day year or compounded on a 365-day year.
 * Double.MAX_VALUE stands for no value throughout.
 */
abstract class Filter
{
	private static final double SIMPLE_YEAR_DAYS = 360;
	private static final double COMPOUND_YEAR_DAYS = 365;
	private static final double BASIS_POINTS = 10000;

	private final BasisPointsComputation computation;
	private final QuoteSide side;
	/**
	 * Asked when this calculation has no price, for example a direct quote's calculation while
	 * the quote is inverted.
	 */
	private Filter fallback;

	Filter(BasisPointsComputation computation, QuoteSide side, Filter fallback)
	{
		this.computation = computation;
		this.side = side;
		this.fallback = fallback;
	}

	/**
	 * The bid this calculation takes from the combo's market data.
	 */
	public abstract double computeBid(PriceMath data);

	/**
	 * The ask this calculation takes from the combo's market data.
	 */
	public abstract double computeAsk(PriceMath data);

	/**
	 * The bid comes from a direct quote and, while the quote is inverted, from its other side.
	 */
	static Filter createBidCalc(BasisPointsComputation that)
	{
		return new QuoteGatedCalc(that, QuoteSide.BID)
				.orElse(new OdGatedCalc(that, QuoteSide.BID));
	}

	static Filter createAskCalc(BasisPointsComputation that)
	{
		return new QuoteGatedCalc(that, QuoteSide.ASK)
				.orElse(new OdGatedCalc(that, QuoteSide.ASK));
	}

	static Filter createLastCalc(BasisPointsComputation that)
	{
		return new LastPriceCalc(that, QuoteSide.LAST);
	}

	static Filter createHighCalc(BasisPointsComputation that)
	{
		return new HighPriceCalc(that, QuoteSide.LAST);
	}

	static Filter createLowCalc(BasisPointsComputation that)
	{
		return new LowPriceCalc(that, QuoteSide.LAST);
	}

	static Filter createCloseCalc(BasisPointsComputation that)
	{
		return new ClosePriceCalc(that, QuoteSide.LAST);
	}

	static Filter createOpenCalc(BasisPointsComputation that)
	{
		return new OpenPriceCalc(that, QuoteSide.LAST);
	}

	Filter orElse(Filter other)
	{
		fallback = other;
		return this;
	}

	BasisPointsComputation getComputation()
	{
		return computation;
	}

	private Instrument2 getCombo()
	{
		return computation.getBridge().getComboContract();
	}

	/**
	 * The combo's price on this calculation's side, or the fallback's when there is none.
	 */
	public double getPrice()
	{
		double price = side.select(this, getCombo().getMarketData());
		if (!PriceMath.isPriceSet(price) && fallback != null)
		{
			return fallback.getPrice();
		}
		return price;
	}

	/**
	 * The rate of the current price in basis points.
	 */
	public double getYield()
	{
		return yieldFor(getPrice());
	}

	/**
	 * The rate as shown: basis points to two decimals, empty when there is none.
	 */
	public String getText()
	{
		double yield = getYield();
		if (!PriceMath.isPriceSet(yield))
		{
			return "";
		}
		return PriceMath.formatDecimal(Math.round(yield * 100) / 100d);
	}

	/**
	 * The stock price the rate is taken against, or MAX_VALUE before the stock has loaded.
	 */
	private double getStockPrice()
	{
		Instrument2 stock = computation.getBridge().getStockEC();
		if (stock == null)
		{
			return Double.MAX_VALUE;
		}
		return side.stockPrice(stock.getMarketData());
	}

	/**
	 * Whether a rate can be computed: the bridge holds all its data, and the stock price and the
	 * dividends are set, the stock price not zero.
	 */
	private boolean canCompute(double stock, double dividends)
	{
		return computation.getBridge().isReadyToDisplay()
				&& PriceMath.isPriceSet(stock)
				&& stock != 0
				&& PriceMath.isPriceSet(dividends);
	}

	/**
	 * The rate in basis points a year that the combo price stands for.
	 */
	double yieldFor(double price)
	{
		double stock = getStockPrice();
		double dividends = computation.getBasisPoints();
		if (!PriceMath.isPriceSet(price) || !canCompute(stock, dividends))
		{
			return Double.MAX_VALUE;
		}
		double days = computation.getBridge().getContractHoldDays();
		double periodRate = (price + dividends) / stock;
		double rate;
		if (computation.isCompoundRate())
		{
			rate = Math.pow(1 + periodRate, COMPOUND_YEAR_DAYS / days) - 1;
		}
		else
		{
			rate = periodRate * SIMPLE_YEAR_DAYS / days;
		}
		return rate * BASIS_POINTS;
	}

	/**
	 * The combo price that a rate in basis points a year stands for, rounded to the combo's
	 * tick; the inverse of yieldFor.
	 */
	double priceFor(double basisPoints)
	{
		double stock = getStockPrice();
		double dividends = computation.getBasisPoints();
		if (!PriceMath.isPriceSet(basisPoints) || !canCompute(stock, dividends))
		{
			return Double.MAX_VALUE;
		}
		double days = computation.getBridge().getContractHoldDays();
		double rate = basisPoints / BASIS_POINTS;
		double periodRate;
		if (computation.isCompoundRate())
		{
			periodRate = Math.pow(1 + rate, days / COMPOUND_YEAR_DAYS) - 1;
		}
		else
		{
			periodRate = rate * days / SIMPLE_YEAR_DAYS;
		}
		double price = periodRate * stock - dividends;
		MarketRules rules = getCombo().getMarketRules();
		return rules == null ? price : rules.roundToTick(price);
	}

	/**
	 * Appends "name [price = rate bp] " for the quotes log.
	 */
	void appendTo(StringBuffer quotes, String name)
	{
		quotes.append(name)
				.append(" [")
				.append(PriceMath.formatDecimal(getPrice()))
				.append(" = ")
				.append(getText())
				.append(" bp] ");
	}
}
