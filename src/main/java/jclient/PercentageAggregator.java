/*
 * Sums a numerator and a denominator across rows and reports their overall ratio as a percentage,
 * so larger rows weigh more. Rows where either value is zero or Double.MAX_VALUE are skipped.
 */
package jclient;

import talrenex.ValueExtractor;
import jtable.layout.RowAggregator;

public class PercentageAggregator implements RowAggregator {

	private final ValueExtractor numerator;
	private final ValueExtractor denominator;

	private double runningValue = 0;
	private double runningPercentage = 0;
	private double runningEffect = 0;

	public PercentageAggregator(ValueExtractor numerator, ValueExtractor denominator) {
		this.numerator = numerator;
		this.denominator = denominator;
	}

	public void accumulate(RowType rt) {
		double value = numerator.getValue(rt);
		double effect = denominator.getValue(rt);
		
		// Double.MAX_VALUE marks a missing value; zeros are skipped so they add nothing to either
		// sum.
		if (value == Double.MAX_VALUE || effect == Double.MAX_VALUE || value == 0 || effect == 0)
			return;
		
		final double percentage = (value / effect) * 100;
		
		// Rows whose own ratio is infinite or NaN are left out of every sum.
		if (Double.isInfinite(percentage) || Double.isNaN(percentage))
			return;
		
		runningValue += value;
		runningPercentage += percentage;
		runningEffect += effect;
	}

	public double getPercentage() {
		// The result is a ratio of sums, not an average of ratios. For example, rows 5/50 and
		// 15/50 give 20/100*100 = 20. With no rows accepted, 0/0 is NaN and MAX_VALUE is returned.
		final double ret = (runningValue / runningEffect) * 100;
		return Double.isInfinite(ret) || Double.isNaN(ret) ? Double.MAX_VALUE : ret;
	}
	
}
