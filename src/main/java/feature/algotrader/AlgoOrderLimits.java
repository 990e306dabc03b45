/*
 * Holds the price limits and step settings of an algo's orders at one timestamp, and orders these
 * records by that timestamp.
 */
package feature.algotrader;

import jutils.Timestamp;

/**
 * Hold limits and information about this algo's orders.
 */
public class AlgoOrderLimits implements Comparable {

	/** The time that we're looking at. */
	private long timestamp = Long.MAX_VALUE;
	/**
	 * Every price field starts at Double.MAX_VALUE and keeps that value until its setter runs,
	 * just as the timestamp starts at Long.MAX_VALUE.
	 */
	private double limitPrice = Double.MAX_VALUE;
	private double minPrice = Double.MAX_VALUE;
	private double maxPrice = Double.MAX_VALUE;
	private double stepSize = Double.MAX_VALUE;
	private double threshold = Double.MAX_VALUE;
	private double target = Double.MAX_VALUE;
	private double floor = Double.MAX_VALUE;
	private double ceiling = Double.MAX_VALUE;

	public long getTimestamp() {
		return timestamp;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public double getMinPrice() {
		return minPrice;
	}

	public double getMaxPrice() {
		return maxPrice;
	}

	public double getStepSize() {
		return stepSize;
	}

	public double getThreshold() {
		return threshold;
	}

	public double getTarget() {
		return target;
	}

	public double getFloor() {
		return floor;
	}

	public double getCeiling() {
		return ceiling;
	}

	public void setTimestamp(long time) {
		this.timestamp = time;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}

	public void setMaxPrice(double maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setStepSize(double stepSize) {
		this.stepSize = stepSize;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public void setTarget(double target) {
		this.target = target;
	}

	public void setFloor(double floor) {
		this.floor = floor;
	}

	public void setCeiling(double ceiling) {
		this.ceiling = ceiling;
	}

	/**
	 * Create a new <code>AlgoOrderLimits</code>
	 */
	public AlgoOrderLimits() {
	}

	/**
	 * Create a new <code>AlgoOrderLimits</code>
	 */
	public AlgoOrderLimits(long time) {
		timestamp = time;
	}

	/**
	 * Compare this <code>AlgoOrderLimits</code> with the given info according to their timestamp.
	 */
	public int compareValue(AlgoOrderLimits otherLimits) {
		// Two records count as equal only when Timestamp.matches accepts their two times;
		// otherwise the result is never zero.
		int result = 0;
		if (new Timestamp(timestamp).matches(new Timestamp(otherLimits.timestamp))) {
			return 0;
		} else {
			// If the times do not match, 100 against 250 gives comp = -150, so the method returns
			// -1, and 250 against 100 returns 1.
			long comp = timestamp - otherLimits.timestamp;
			result = comp < 0 ? -1 : (comp == 0 ? 0 : 1);
		}
		return (result < 0) ? -1 : 1;
	}

	/**
	 * Casts its argument, so any object that is not an AlgoOrderLimits throws ClassCastException.
	 */
	public int compareTo(Object o) {
		return compareValue((AlgoOrderLimits) o);
	}
}
