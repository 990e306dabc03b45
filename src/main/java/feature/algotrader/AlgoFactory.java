/*
 * Builds the price source an algo uses for one configured price, and holds two small static
 * helpers: one checks a requested duration against a time unit's limit, the other reads the
 * current price of a contract. The class has no instances.
 */
package feature.algotrader;

import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.MovingAverageKey;
import feature.algotrader.validation.Validator;

import jclient.Instrument2;
import jclient.PriceType;
import jclient.AppContext;

import ji18n.Language;

public class AlgoFactory {
	private AlgoFactory() {
	}

	/**
	 * The source is chosen by the price's type, and any type not tested here falls through to
	 * PriceTracker. The three moving-average types differ only in the Algorithm in their key,
	 * which also carries the contract, the period, the time unit derived from the duration, and
	 * the rth flag.
	 */
	public static PriceSource create(AlgoContent content, PriceListener listener, Instrument2 contract, AlgoPrice ap, boolean rth) {
		PriceSource source;
		if (ap.getType() == PriceType.ABSOLUTE)
			source = new AbsolutePriceSource(ap);
		else if (ap.getType() == PriceType.MY_LAST_TRADE)
			source = new LastTradePriceSource(content, ap);
		else if (ap.getType() == PriceType.MOVING_AVG)
			source = new MovingAveragePriceSource(listener, ap, new MovingAverageKey(contract, Algorithm.MOVING_AVG, ap.getPeriod(), TimeUnit.getFromDuration(ap.getDuration()), rth));
		else if (ap.getType() == PriceType.EXP_MOVING_AVG)
			source = new MovingAveragePriceSource(listener, ap, new MovingAverageKey(contract, Algorithm.EXP_MOVING_AVG, ap.getPeriod(), TimeUnit.getFromDuration(ap.getDuration()), rth));
		else if (ap.getType() == PriceType.MOVING_VWAP)
			source = new MovingAveragePriceSource(listener, ap, new MovingAverageKey(contract, Algorithm.MOVING_VWAP, ap.getPeriod(), TimeUnit.getFromDuration(ap.getDuration()), rth));
		else if (ap.getType() == PriceType.RELATIVE_TO_TRADED)
			source = new TradedPriceSource(content, ap);
		else if (ap.getType() == PriceType.RELATIVE_TO_POSITION)
			source = new PriceDiffCondition(listener, content, ap);
		else
			source = new PriceTracker(listener, contract, ap);
		return source;
	}

	public static void validateTime(Validator v, int duration, TimeUnit units) {
		// Only a duration strictly above the unit's maximum adds a message, so an equal value
		// passes. Nothing is thrown, and the caller reads the validator afterwards.
		if (duration > units.maxQuantity())
			v.addMessage(Language.format("Requested_time_exceeds_max", new String[] { "" + units.maxQuantity(), units.text() }));
	}

	public static double priceOf(Instrument2 contract, String priceType) {
		// An empty contract yields Double.MAX_VALUE, while a looked-up Double.MAX_VALUE is turned
		// into 0 below. Callers can thus tell a missing contract from a missing price.
		if (jclient.Instrument2.isEmpty(contract))
			return Double.MAX_VALUE;
		double value = AppContext.getInstance().getPrices().get(priceType).getPrice(contract);
		return value == Double.MAX_VALUE ? 0 : value;
	}
}
