package jfix;

import java.util.HashMap;
import java.util.Map;

import jutils.AdjustmentSettings;

/**
 * Converts amounts between currencies by the exchange rates the account messages report (the
 * value of one unit in the base currency).
 */
public class AccountCurrencyConverter {

	private static final AccountCurrencyConverter INSTANCE = new AccountCurrencyConverter();

	private final Map rates = new HashMap();

	public static AccountCurrencyConverter getInstance() {
		return INSTANCE;
	}

	public synchronized void setRate(String currency, double rate) {
		if (currency != null && rate > 0 && rate != Double.MAX_VALUE) {
			rates.put(currency.toUpperCase(), new Double(rate));
		}
	}

	private synchronized Double rateOf(String currency) {
		return currency == null ? null : (Double) rates.get(currency.toUpperCase());
	}

	/**
	 * The amount in the other currency. The same currency, or a currency without a known rate,
	 * leaves the amount as it is; the latter is logged.
	 */
	public double convert(String from, double amount, String to) {
		if (from == null || to == null || from.equalsIgnoreCase(to) || amount == Double.MAX_VALUE) {
			return amount;
		}
		Double fromRate = rateOf(from);
		Double toRate = rateOf(to);
		if (fromRate == null || toRate == null) {
			AdjustmentSettings.log("No exchange rate for " + from + " to " + to);
			return amount;
		}
		return amount * fromRate.doubleValue() / toRate.doubleValue();
	}
}
