package feature.algotrader;

import feature.algotrader.conditions.ICondition;

import mivalia.DontObfuscate;

/**
 * Two prices of the algo (say a price and its moving average) and how far the first must be
 * above, or below, the second, as a fraction of the second: a deviation of 0.02 with "greater
 * than" holds for 103 against 100. The condition is in use once both prices have a type and a
 * deviation is entered.
 */
public class MovingAveragesCondition implements ICondition, DontObfuscate {
	private AlgoPrice m_left = new AlgoPrice();
	private AlgoPrice m_right = new AlgoPrice();
	/**
	 * No deviation entered. The editor shows the deviation as a percentage (times 100) and keeps
	 * an empty field as Double.MAX_VALUE, so an unset deviation is that value over 100.
	 */
	static final double NO_DEVIATION = Double.MAX_VALUE / 100.0;

	private double m_deviation = NO_DEVIATION;
	private boolean m_greaterThan = true;
	private transient boolean satisfied;
	private transient double firstAverage = Double.MAX_VALUE;
	private transient double secondAverage = Double.MAX_VALUE;

	public AlgoPrice getLeft() {
		return m_left;
	}

	public AlgoPrice getRight() {
		return m_right;
	}

	/** The first price: the same as getLeft. */
	public AlgoPrice getFirstPrice() {
		return m_left;
	}

	/** The second price: the same as getRight. */
	public AlgoPrice getSecondPrice() {
		return m_right;
	}

	/** The first price, whose contract is looked up when the algo loads: the same as getLeft. */
	public AlgoPrice getFirstAverage() {
		return m_left;
	}

	public AlgoPrice getSecondAverage() {
		return m_right;
	}

	public AlgoPrice getFirstLeg() {
		return m_left;
	}

	public AlgoPrice getSecondLeg() {
		return m_right;
	}

	public double getDeviation() {
		return m_deviation;
	}

	public void setDeviation(double deviation) {
		m_deviation = deviation;
	}

	/** The deviation the first price must exceed: the same as getDeviation. */
	public double getThreshold() {
		return m_deviation;
	}

	public boolean isGreaterThan() {
		return m_greaterThan;
	}

	public void setGreaterThan(boolean greaterThan) {
		m_greaterThan = greaterThan;
	}

	/** The same as isGreaterThan. */
	public boolean isAbove() {
		return m_greaterThan;
	}

	public boolean isEnabled() {
		return m_deviation != NO_DEVIATION
				&& m_left.getPriceType() != jclient.PriceType.NONE
				&& m_right.getPriceType() != jclient.PriceType.NONE;
	}

	public boolean isSatisfied() {
		return satisfied;
	}

	public void setSatisfied(boolean satisfied) {
		this.satisfied = satisfied;
	}

	public boolean isValid() {
		return satisfied;
	}

	/** Shows the latest first price; Double.MAX_VALUE when none is known. */
	public void setFirstAverage(double value) {
		firstAverage = value;
	}

	public void setSecondAverage(double value) {
		secondAverage = value;
	}

	/** Forgets the evaluation and the prices shown, and lets go of the contracts priced. */
	public void reset() {
		satisfied = false;
		firstAverage = Double.MAX_VALUE;
		secondAverage = Double.MAX_VALUE;
		m_left.reset();
		m_right.reset();
	}

	@Override
	public void refresh() {
		m_left.refresh();
		m_right.refresh();
	}
}
