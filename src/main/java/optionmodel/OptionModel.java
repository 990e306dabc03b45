package optionmodel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The pricing model of one currency: its interest rate curve, and the Black-Scholes price of an
 * option on it. The model is ready once the curve holds a rate; listeners hear of every change.
 */
public class OptionModel {

	private final String currency;

	private final InterestRateCurve curve;

	private final List listeners = new ArrayList();

	public OptionModel(String currency, InterestRateCurve curve) {
		this.currency = currency;
		this.curve = curve;
	}

	public String getCurrency() {
		return currency;
	}

	public boolean isReady() {
		return !curve.isEmpty();
	}

	/**
	 * A model is valid once it can price, that is when it has its rates.
	 */
	public boolean isValid() {
		return isReady();
	}

	/**
	 * The rate for a term of tau years; NaN while no rate is known.
	 */
	public double getInterestRate(double tau) {
		return curve.getRate(tau);
	}

	public synchronized void addListener(ChangeListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	/**
	 * With notifyNow, a model that is ready tells the listener at once.
	 */
	public void addListener(ChangeListener listener, boolean notifyNow) {
		addListener(listener);
		if (notifyNow && isReady()) {
			listener.stateChanged(new ChangeEvent(this));
		}
	}

	public synchronized void removeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells every listener; a listener may remove itself while being told.
	 */
	public void fireChanged() {
		Object[] copy;
		synchronized (this) {
			copy = listeners.toArray();
		}
		ChangeEvent e = new ChangeEvent(this);
		for (int i = 0; i < copy.length; i++) {
			((ChangeListener) copy[i]).stateChanged(e);
		}
	}

	/**
	 * The Black-Scholes price of a European option: underlying price s, strike k, tau years to
	 * expiry, volatility vol (a fraction per year) and the model's rate for tau. NaN while no rate
	 * is known.
	 */
	public double price(double s, double k, double tau, double vol, boolean call) {
		double r = getInterestRate(tau);
		if (Double.isNaN(r)) {
			return Double.NaN;
		}
		if (tau <= 0 || vol <= 0) {
			double intrinsic = call ? s - k : k - s;
			return Math.max(intrinsic, 0);
		}
		double sq = vol * Math.sqrt(tau);
		double d1 = (Math.log(s / k) + (r + vol * vol / 2) * tau) / sq;
		double d2 = d1 - sq;
		double discount = Math.exp(-r * tau);
		if (call) {
			return s * cnd(d1) - k * discount * cnd(d2);
		}
		return k * discount * cnd(-d2) - s * cnd(-d1);
	}

	/**
	 * The standard normal distribution function (Abramowitz and Stegun 26.2.17).
	 */
	static double cnd(double x) {
		double t = 1 / (1 + 0.2316419 * Math.abs(x));
		double poly = t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
		double n = 1 - Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI) * poly;
		return x >= 0 ? n : 1 - n;
	}
}
