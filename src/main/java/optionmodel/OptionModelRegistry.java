package optionmodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;
import jclient.Order;

/**
 * The option models of this client: one {@link OptionModel} per currency with its interest rates,
 * the model prices and implied volatilities of the contracts as the model updates them, and the
 * dividend source chosen per contract. Values not known are Double.MAX_VALUE.
 */
public class OptionModelRegistry {

	/** Volatilities are shown in percent. */
	public static final double VOL_FACTOR = 100.0;

	/** Trading days of a year. */
	public static final int TRADING_DAYS = 252;

	/** Divides an annual volatility into a daily one. */
	public static final double DAILY_FACTOR = Math.sqrt(TRADING_DAYS);

	public static final double DAILY_DIVISOR = DAILY_FACTOR;

	/** Model values are scaled to percent points for charts. */
	public static final double SCALE_FACTOR = 100.0;

	private static final OptionModelRegistry INSTANCE = new OptionModelRegistry();

	/**
	 * The dividend source (default or custom) chosen per contract.
	 */
	public static class DividendSources {
		private final Map sources = new HashMap();

		public synchronized void setSource(int conid, Object source) {
			sources.put(new Integer(conid), source);
		}

		/**
		 * Null when no source was chosen.
		 */
		public synchronized Object getSource(int conid) {
			return sources.get(new Integer(conid));
		}
	}

	private final Map curves = new HashMap();
	private final Map models = new HashMap();
	private final Map flatRates = new HashMap();
	private final Map termRates = new HashMap();
	private final Map shocks = new HashMap();
	private final Map modelPrices = new HashMap();
	private final Map volatilities = new HashMap();
	private final List rateListeners = new ArrayList();
	private final DividendSources dividendSources = new DividendSources();

	public static OptionModelRegistry getInstance() {
		return INSTANCE;
	}

	public static OptionModelRegistry instance() {
		return INSTANCE;
	}

	// ------------------------------------------------------------------ rates

	/**
	 * The interest rate curve of a currency, created empty on first use.
	 */
	public synchronized InterestRateCurve getRate(String currency) {
		InterestRateCurve curve = (InterestRateCurve) curves.get(currency);
		if (curve == null) {
			curve = new InterestRateCurve();
			curves.put(currency, curve);
		}
		return curve;
	}

	/**
	 * The model of a currency; a new one asks the server for the currency's rates, and is ready
	 * once they come.
	 */
	public OptionModel getModel(String currency) {
		OptionModel model;
		synchronized (this) {
			model = (OptionModel) models.get(currency);
			if (model != null) {
				return model;
			}
			model = new OptionModel(currency, getRate(currency));
			models.put(currency, model);
		}
		if (currency != null && currency.length() > 0) {
			nia.ContractDataService.getInstance().requestInterest(new com.ib.jolt.ref.interest.Currency(currency));
		}
		return model;
	}

	/**
	 * Adds a point to the currency's curve and tells the model's and the registry's listeners.
	 */
	public void setRate(String currency, double yearsToMaturity, double rate) {
		getRate(currency).addPoint(yearsToMaturity, rate);
		getModel(currency).fireChanged();
		fireRatesChanged();
	}

	/**
	 * A currency whose rate terms are given as one flat rate.
	 */
	public synchronized boolean isFlatRate(String currency) {
		return flatRates.containsKey(currency) && !termRates.containsKey(currency);
	}

	public synchronized InterestRates getFlatRates(String currency) {
		return (InterestRates) flatRates.get(currency);
	}

	public synchronized InterestRates getTermRates(String currency) {
		return (InterestRates) termRates.get(currency);
	}

	public void setFlatRates(String currency, InterestRates rates) {
		synchronized (this) {
			flatRates.put(currency, rates);
		}
		fireRatesChanged();
	}

	public void setTermRates(String currency, InterestRates rates) {
		synchronized (this) {
			termRates.put(currency, rates);
		}
		fireRatesChanged();
	}

	/**
	 * The shift added to the currency's rates in a what-if; Double.MAX_VALUE when none is set.
	 */
	public synchronized double getShock(String currency) {
		Double shock = (Double) shocks.get(currency);
		return shock == null ? Double.MAX_VALUE : shock.doubleValue();
	}

	public void setShock(String currency, double shock) {
		synchronized (this) {
			shocks.put(currency, new Double(shock));
		}
		fireRatesChanged();
	}

	// ------------------------------------------------------------------ listeners

	/**
	 * The listener hears of every change of rates until it is stored.
	 */
	public synchronized void register(ChangeListener listener) {
		if (!rateListeners.contains(listener)) {
			rateListeners.add(listener);
		}
	}

	/**
	 * The listener hears when the model of the instrument's currency changes.
	 */
	public void register(ChangeListener listener, Instrument2 instrument) {
		getModel(instrument.getCurrency()).addListener(listener);
	}

	/**
	 * A listener whose values are stored hears no more rate changes.
	 */
	public synchronized void store(ChangeListener listener) {
		rateListeners.remove(listener);
	}

	private void fireRatesChanged() {
		Object[] copy;
		synchronized (this) {
			copy = rateListeners.toArray();
		}
		ChangeEvent e = new ChangeEvent(this);
		for (int i = 0; i < copy.length; i++) {
			((ChangeListener) copy[i]).stateChanged(e);
		}
	}

	// ------------------------------------------------------------------ model values

	/**
	 * Takes the model price and volatility of an update; a Double.MAX_VALUE value is left as it
	 * was.
	 */
	public void update(ModelUpdate update) {
		Integer key = new Integer(update.getConid());
		synchronized (this) {
			if (update.getModelPrice() != Double.MAX_VALUE) {
				modelPrices.put(key, new Double(update.getModelPrice()));
			}
			if (update.getVolatility() != Double.MAX_VALUE) {
				volatilities.put(key, new Double(update.getVolatility()));
			}
		}
	}

	private synchronized double valueOf(Map map, int conid) {
		Double value = (Double) map.get(new Integer(conid));
		return value == null ? Double.MAX_VALUE : value.doubleValue();
	}

	public double getModelPrice(Instrument2 instrument) {
		return valueOf(modelPrices, instrument.getConid());
	}

	public boolean hasNoModelPrice(Instrument2 instrument) {
		return getModelPrice(instrument) == Double.MAX_VALUE;
	}

	public double getVolatility(Instrument2 instrument) {
		return valueOf(volatilities, instrument.getConid());
	}

	/**
	 * The volatility of the order's contract. The model keeps one implied volatility per
	 * contract, so every price method reads the same value.
	 */
	public double getVolatility(Order order, VolatilityPriceMethod method) {
		return valueOf(volatilities, order.getConid());
	}

	/**
	 * The volatility of the instrument's contract; as for an order, every price method reads the
	 * same value.
	 */
	public double getVolatility(Instrument2 instrument, VolatilityPriceMethod method) {
		return getVolatility(instrument);
	}

	/**
	 * Ready when the model of the instrument's currency has its rates.
	 */
	public boolean isReady(Instrument2 instrument) {
		return getModel(instrument.getCurrency()).isReady();
	}

	public DividendSources getDividendSources() {
		return dividendSources;
	}
}
