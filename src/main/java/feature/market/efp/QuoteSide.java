package feature.market.efp;

import jclient.PriceMath;

/**
 * The side a calculation quotes. It picks which of the calculation's two prices is read, and the
 * stock price that the rate is taken against: a bid is set against the stock bid (the stock is
 * sold), an ask against the stock ask, and the other prices against the stock's last.
 */
enum QuoteSide
{
	BID
	{
		@Override
		double select(Filter calc, PriceMath data)
		{
			return calc.computeBid(data);
		}

		@Override
		double stockPrice(PriceMath stock)
		{
			return stock.getBid();
		}
	},

	ASK
	{
		@Override
		double select(Filter calc, PriceMath data)
		{
			return calc.computeAsk(data);
		}

		@Override
		double stockPrice(PriceMath stock)
		{
			return stock.getAsk();
		}
	},

	LAST
	{
		@Override
		double select(Filter calc, PriceMath data)
		{
			return calc.computeBid(data);
		}

		/**
		 * The stock's last, or its close before the first trade of the day.
		 */
		@Override
		double stockPrice(PriceMath stock)
		{
			return PriceMath.isPriceSet(stock.getLast()) ? stock.getLast() : stock.getClose();
		}
	};

	abstract double select(Filter calc, PriceMath data);

	abstract double stockPrice(PriceMath stock);
}
