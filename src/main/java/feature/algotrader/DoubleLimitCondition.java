package feature.algotrader;

import feature.algotrader.conditions.ICondition;

import mivalia.DontObfuscate;

/**
 * A limit on one value of the algo's contract (position, implied volatility, delta): the value
 * must stay below (comparison 1) or above (comparison 2) the limit. A limit of Double.MAX_VALUE
 * is unset and always holds.
 */
public class DoubleLimitCondition implements ICondition, DontObfuscate {
	public static final int LESS_THAN = 1;
	public static final int GREATER_THAN = 2;

	private double m_value = Double.MAX_VALUE;
	private int m_comparison = LESS_THAN;
	private transient boolean valid;

	public double getValue() {
		return m_value;
	}

	public void setValue(double value) {
		m_value = value;
	}

	public int getComparison() {
		return m_comparison;
	}

	public void setComparison(int comparison) {
		m_comparison = comparison;
	}

	/**
	 * Checks the actual value against the limit and remembers the result. An unknown actual
	 * value (Double.MAX_VALUE) fails a set limit.
	 */
	public boolean evaluate(double actual) {
		if (m_value == Double.MAX_VALUE) {
			valid = true;
		} else if (actual == Double.MAX_VALUE) {
			valid = false;
		} else {
			valid = (m_comparison == GREATER_THAN) ? actual > m_value : actual < m_value;
		}
		return valid;
	}

	public boolean isValid() {
		return valid;
	}
}
