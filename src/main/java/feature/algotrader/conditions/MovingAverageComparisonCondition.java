/*
 * Holds a condition that compares two sides against a required difference; each side is a market
 * price, a moving-average price and a greater-than flag. The getters hand out the live field
 * objects, so a panel that saves into them changes the condition directly. valid is a transient
 * result set from outside through setValid and cleared by reset. isConditionMet only checks that
 * the setup is complete.
 */
package feature.algotrader.conditions;

import feature.algotrader.AlgoPrice;

import jclient.PriceType;

import trader.common.RowFilter;

public class MovingAverageComparisonCondition implements ICondition, RowFilter
{
	private final AlgoPrice m_lhsMarket;
	private final AlgoPrice m_rhsMarket;
	private final AlgoPrice m_lhsAverage;
	private final AlgoPrice m_rhsAverage;
	private final BooleanModel	m_lhsGreaterThan;
	private final BooleanModel	m_rhsGreaterThan;
	/**
	 * A fraction, not percent, with Double.MAX_VALUE meaning no difference has been set.
	 */
	private double m_difference;
  /**
   * Marked transient, so Java serialization leaves it out and it starts false on each new object.
   */
  private transient boolean valid;

	public MovingAverageComparisonCondition() {
    this.m_lhsMarket = new AlgoPrice();
    this.m_rhsMarket = new AlgoPrice();
    this.m_lhsAverage = new AlgoPrice();
    this.m_rhsAverage = new AlgoPrice();
    this.m_lhsGreaterThan = new BooleanModel();
    this.m_rhsGreaterThan = new BooleanModel();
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

  /**
   * Tells whether the setup is complete, not whether prices meet it. While disabled is false, it
   * needs a set difference, a price type other than NONE on both averages and a period other than
   * Integer.MAX_VALUE on both. For example, a left period of 20 with the right period still at
   * Integer.MAX_VALUE gives false.
   */
  public boolean isConditionMet()
  {
    double difference = this.m_difference;
    // i is 0 only when the difference equals Double.MAX_VALUE; any lower value gives -1.
    int i = (difference > Double.MAX_VALUE) ? 1 : (difference == Double.MAX_VALUE) ? 0 : -1;

    if (!ConditionPanel.disabled) {
      if (i == 0) {
        return false;
      }
      if (this.m_lhsAverage.getPriceType() == PriceType.NONE) {
        return false;
      }
      if (this.m_rhsAverage.getPriceType() == PriceType.NONE) {
        return false;
      }
      if (this.m_lhsAverage.getPeriod() == Integer.MAX_VALUE) {
        return false;
      }
      // The last check reuses i for the right period, which the return compares.
      i = this.m_rhsAverage.getPeriod();
    }

    return i != Integer.MAX_VALUE;
  }

	/*
	 * The legs in the order the runner and the contract lookup number them: the two market
	 * prices, then the two averages. Each side's average is the base its market price is
	 * measured from, in the side's direction.
	 */

	public AlgoPrice getFirstPrice() {
		return this.m_lhsMarket;
	}

	public AlgoPrice getSecondPrice() {
		return this.m_rhsMarket;
	}

	public AlgoPrice getFirstBasePrice() {
		return this.m_lhsAverage;
	}

	public AlgoPrice getSecondBasePrice() {
		return this.m_rhsAverage;
	}

	/**
	 * These aliases return the same four objects in the same order as getFirstPrice through
	 * getSecondBasePrice: left market, right market, left average, right average.
	 */
	public AlgoPrice getFirstAverage() {
		return this.m_lhsMarket;
	}

	public AlgoPrice getSecondAverage() {
		return this.m_rhsMarket;
	}

	public AlgoPrice getThirdAverage() {
		return this.m_lhsAverage;
	}

	public AlgoPrice getFourthAverage() {
		return this.m_rhsAverage;
	}

	public AlgoPrice getFirstLeg() {
		return this.m_lhsMarket;
	}

	public AlgoPrice getSecondLeg() {
		return this.m_rhsMarket;
	}

	public AlgoPrice getThirdLeg() {
		return this.m_lhsAverage;
	}

	public AlgoPrice getFourthLeg() {
		return this.m_rhsAverage;
	}

	/**
	 * The directions are the two sides' greater-than flags, left then right.
	 */
	public BooleanModel getFirstDirection() {
		return this.m_lhsGreaterThan;
	}

	public BooleanModel getSecondDirection() {
		return this.m_rhsGreaterThan;
	}

	/** The difference the two sides' moves must exceed: the same as getDifference. */
	public double getThreshold() {
		return this.m_difference;
	}

	/** Forgets the evaluation and lets go of the contracts priced. */
	public void reset() {
		this.valid = false;
		this.m_lhsMarket.reset();
		this.m_rhsMarket.reset();
		this.m_lhsAverage.reset();
		this.m_rhsAverage.reset();
	}

	@Override
	public void refresh() {
		this.m_lhsMarket.refresh();

		this.m_rhsMarket.refresh();

		this.m_lhsAverage.refresh();

		this.m_rhsAverage.refresh();
	}
}
