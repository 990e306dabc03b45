package optionmodel;

/**
 * Interest rates of a currency by time to maturity in years, as points; between points the rate
 * is interpolated linearly, outside them the nearest point holds.
 */
public class InterestRateCurve {

	private double[] years = new double[0];
	private double[] rates = new double[0];

	/**
	 * Adds a point, keeping the points sorted by time.
	 */
	public synchronized void addPoint(double yearsToMaturity, double rate) {
		int n = years.length;
		double[] y = new double[n + 1];
		double[] r = new double[n + 1];
		int i = 0;
		while (i < n && years[i] < yearsToMaturity) {
			y[i] = years[i];
			r[i] = rates[i];
			i++;
		}
		y[i] = yearsToMaturity;
		r[i] = rate;
		for (; i < n; i++) {
			y[i + 1] = years[i];
			r[i + 1] = rates[i];
		}
		years = y;
		rates = r;
	}

	public synchronized boolean isEmpty() {
		return years.length == 0;
	}

	/**
	 * Double.NaN when the curve is empty.
	 */
	public synchronized double getRate(double yearsToMaturity) {
		int n = years.length;
		if (n == 0) {
			return Double.NaN;
		}
		if (yearsToMaturity <= years[0]) {
			return rates[0];
		}
		for (int i = 1; i < n; i++) {
			if (yearsToMaturity <= years[i]) {
				double w = (yearsToMaturity - years[i - 1]) / (years[i] - years[i - 1]);
				return rates[i - 1] + w * (rates[i] - rates[i - 1]);
			}
		}
		return rates[n - 1];
	}
}
