/*
 * Computes execution values from three caches: position values keyed by contract and broker, last
 * prices, and multipliers per contract. A price or multiplier lookup that misses returns noValue
 * at once, stores noValue as a placeholder, and asks the contract service for the real number.
 * Callers see noValue until a later call finds the filled cache.
 */
package talrenex.calc;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import jclient.AppContext;

import talrenex.Contract;
import talrenex.Execution;
import talrenex.ExecKeyPair;

import jfix.ConidExchangePair;

import trader.common.data.InstrumentHandler;

/*
 * PnL calculator.
 * 
 */

public class PnlCalculator {

	/**
	 * Marks an unknown value, so callers must compare against it before using a result in
	 * arithmetic.
	 */
	public static final double noValue = Double.MAX_VALUE;

	/**
	 * A plain HashMap, unlike the two Hashtables below, which the CacheUpdater and ValueRequest
	 * callbacks write into.
	 */
	private final Map valueByKey;
	
	private final Map priceCache;
	private final Map pnlCache;
	
	private final InstrumentHandler updater;

	public PnlCalculator() {
		valueByKey = new HashMap();
		priceCache = new Hashtable();
		pnlCache = new Hashtable();
		updater = new CacheUpdater(this);
	}

	private AppContext getSession() {
		return AppContext.getInstance();
	}
	
	public ExecKeyPair createPair(final Contract contract) {
		return new ExecKeyPair(contract.getExchange(), contract.getConid());
	}
	
	public String keyOf(final Execution e) {
		// For example, count 42 and broker X give "42.X"; containsKey builds the same format from
		// its arguments.
		return e.getCount() + "." + e.getBroker();
	}
	
	public boolean containsKey(
			final int conid, 
			final String broker) {

		return valueByKey.containsKey(conid + "." + broker);
	}
	
	/**
	 * cached value
	 */
	public double getValue(final Execution e) {
		
		final String key = keyOf(e);
		Double _value = (Double) valueByKey.get(key);
		if (_value == null) {
			final int conid = e.getCount();
			final String broker = e.getBroker();
			// A missing broker, or a broker other than the session's current one, gives noValue
			// without caching, so a later call tries again.
			if (broker == null) {
				return noValue;
			}
			if (broker.equals(getSession().getCurrentBroker())) {
				double value = getSession().getPositions().find(broker, conid).getValue();
				valueByKey.put(key, value);
				return value;
			}
			else {
				return noValue;
			}
		}
		else {
			return _value.doubleValue();
		}
	}
	
	/**
	 * cached price
	 */
	public double getPrice(final Execution e) {
		final int conid = e.getCount();
		Double price = (Double) priceCache.get(conid);
		if (price != null) {
			return price;
		}
		// The placeholder keeps repeat calls from sending another request while one is pending.
		priceCache.put(conid, noValue);
		getSession().getContractService().request(
				e.getCount(), e.getPriceType()).
				whenLoaded(new ValueRequest(this, null));
		return noValue;
	}
	
	/**
	 * The execution valued at the cached price and multiplier of its contract; noValue while
	 * either is not known. Sold shares count negative.
	 */
	public double marketValue(final Execution e) {
		final double price = getPrice(e);
		final double multiplier = getMultiplier(e);
		if (price == noValue || multiplier == noValue) {
			return noValue;
		}
		// For example, price 10, multiplier 100 and 5 last shares give 5000 on side '1' and -5000
		// on any other side.
		final int shares = e.getSide() == '1' ? e.getLastShares() : -e.getLastShares();
		return price * multiplier * shares;
	}

	public double getMultiplier(final Execution e) {
		final int conid = e.getCount();
		Double multiplier = (Double) pnlCache.get(conid);
		if (multiplier != null) {
			return multiplier;
		}
		
		pnlCache.put(conid, noValue);

		getSession().getContractService().requestDetails(
				new ConidExchangePair(
						e.getCount(), e.getReportSource()),
						getSession().getDataSource().getId(),
						"ExecPnl-multiplier",
						updater);
		return noValue;
	}

	static Map getPnlCache(final PnlCalculator calculator) {
		return calculator.pnlCache;
	}

	static Map getPriceCache(final PnlCalculator calculator) {
		return calculator.priceCache;
	}
}
