package feature.algotrader.conditions;

import feature.algotrader.AlgoPrice;

import jclient.Instrument2;

import trader.common.RowFilter;

/**
 * Holds two sides (left and right), each with a market price, a moving average and a greater-than
 * flag, plus a minimum difference between them. Double.MAX_VALUE and Integer.MAX_VALUE mark values
 * that have not been set.
 */
public class MovingAverageComparisonCondition implements ICondition, RowFilter
{
	private final AlgoPrice m_lhsMarket;
	private final AlgoPrice m_rhsMarket;
	private final AlgoPrice m_lhsAverage;
	private final AlgoPrice m_rhsAverage;
	private final BooleanModel	m_lhsGreaterThan;
	private final BooleanModel	m_rhsGreaterThan;
	private double m_difference;
  private transient boolean valid;

	public MovingAverageComparisonCondition() {
    this.m_lhsMarket = new AlgoPrice();
    this.m_rhsMarket = new AlgoPrice();
    this.m_lhsAverage = new AlgoPrice();
    this.m_rhsAverage = new AlgoPrice();
    this.m_lhsGreaterThan = new BooleanModel();
    this.m_rhsGreaterThan = new BooleanModel();
    // Double.MAX_VALUE means no difference has been entered; isConditionMet returns false while it
    // stays so.
    this.m_difference = Double.MAX_VALUE;

    this.valid = false;
  }

	public AlgoPrice getLhsMarket() {
		return this.m_lhsMarket;
	}

	public AlgoPrice getRhsMarket() {
		return this.m_rhsMarket;
	}

	public AlgoPrice getLhsAverage() {
		return this.m_lhsAverage;
	}

	public AlgoPrice getRhsAverage() {
		return this.m_rhsAverage;
	}

	public BooleanModel getLhsGreaterThan() {
		return this.m_lhsGreaterThan;
	}

	public BooleanModel getRhsGreaterThan() {
		return this.m_rhsGreaterThan;
	}

	public double getDifference() {
		return this.m_difference;
	}

  @Override
  public boolean isValid() {
    return this.valid;
  }

  public void setDifference(double difference) {
    this.m_difference = difference;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  public boolean isConditionMet()
  {
    double difference = this.m_difference;
    // A three-way compare against the sentinel, so 0 means the difference is still unset.
    int i = (difference > Double.MAX_VALUE) ? 1 : (difference == Double.MAX_VALUE) ? 0 : -1;

    if (!ConditionPanel.disabled) {
      if (i == 0) {
        return false;
      }
      if (Instrument2.isUndefined(this.m_lhsAverage.getPriceType())) {
        return false;
      }
      if (Instrument2.isUndefined(this.m_rhsAverage.getPriceType())) {
        return false;
      }
      if (this.m_lhsAverage.getPeriod() == Integer.MAX_VALUE) {
        return false;
      }
      // The right period is reused as i so the final return checks it. When disabled is set, i
      // still holds -1, 0 or 1, which never equals Integer.MAX_VALUE, so the result is true.
      i = this.m_rhsAverage.getPeriod();
    }

    return i != Integer.MAX_VALUE;
  }

	@Override
	public void refresh() {
		this.m_lhsMarket.refresh();

		this.m_rhsMarket.refresh();

		this.m_lhsAverage.refresh();

		this.m_rhsAverage.refresh();
	}
}
