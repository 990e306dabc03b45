/*
 * Decides a moving-average comparison condition from four live price sources: two base prices and
 * two current prices. start creates and starts the sources, but only once the condition reports
 * itself met. evaluate turns the prices into two relative changes and compares their difference
 * with the threshold. stop halts whichever sources exist. The isStarted flag ties the methods
 * together, and while it is false, evaluate reports the condition as valid.
 */
package feature.algotrader;

import feature.algotrader.conditions.MovingAverageComparisonCondition;

public class ComparisonConditionRunner
{
    private final AlgoContent     owner;
    private       PriceSource     firstPriceManager;
    private       PriceSource     secondPriceManager;
    private       PriceSource     thirdPriceManager;
    private       PriceSource     fourthPriceManager;
    private final MovingAverageComparisonCondition condition;
    private       boolean         isStarted = false;

    public ComparisonConditionRunner(AlgoContent owner, MovingAverageComparisonCondition condition) {
        this.owner = owner;
        this.condition = condition;
    }

    /**
     * Example: a first base of 100 and a first current price of 103 give a = 0.03, and a second
     * base of 50 and a second current price of 51 give b = 0.02. With both directions positive,
     * 0.03 - 0.02 = 0.01 must exceed the threshold. A negative direction flips the sign of its
     * change first.
     */
    public boolean evaluate() {
        if( AlgoTab.disabled || !isStarted ) {
            condition.setValid(true);
            return true;
        }
        final double aBid = firstPriceManager.getPrice();
        final double aAsk = secondPriceManager.getPrice();
        final double bBid = thirdPriceManager.getPrice();
        final double bAsk = fourthPriceManager.getPrice();
        // Double.MAX_VALUE marks a price that is not known yet. If any of the four prices is
        // missing, the condition becomes invalid instead of being compared against that
        // placeholder.
        if( aBid != Double.MAX_VALUE && aAsk != Double.MAX_VALUE && bBid != Double.MAX_VALUE && bAsk != Double.MAX_VALUE ) {
            final double a = (bBid - aBid) / aBid;
            final double b = (bAsk - aAsk) / aAsk;
            final double resultA = (condition.getFirstDirection().isPositive()) ? (a) : (-a);
            final double resultB = (condition.getSecondDirection().isPositive()) ? (b) : (-b);
            condition.setValid((resultA - resultB > condition.getThreshold()));
            return condition.isValid();
        }
        condition.setValid(false);
        return false;
    }

    /**
     * All four sources share the static PriceListener.listener and take the owner's outside-RTH
     * setting. The two current-price sources start before the two base sources.
     */
    public void start() {
        if( AlgoTab.disabled || (!isStarted && condition.isConditionMet()) ) {
            isStarted = true;
            final PriceListener listener = PriceListener.listener;
            firstPriceManager = AlgoFactory.create(owner, listener, condition.getFirstBasePrice().getInstrument(), condition.getFirstBasePrice(), owner.isOutsideRth());
            secondPriceManager = AlgoFactory.create(owner, listener, condition.getSecondBasePrice().getInstrument(), condition.getSecondBasePrice(), owner.isOutsideRth());
            thirdPriceManager = AlgoFactory.create(owner, listener, condition.getFirstPrice().getInstrument(), condition.getFirstPrice(), owner.isOutsideRth());
            fourthPriceManager = AlgoFactory.create(owner, listener, condition.getSecondPrice().getInstrument(), condition.getSecondPrice(), owner.isOutsideRth());
            thirdPriceManager.start();
            fourthPriceManager.start();
            firstPriceManager.start();
            secondPriceManager.start();
        }
    }

    /**
     * The null checks cover sources that were never created.
     */
    public void stop() {
        if( AlgoTab.disabled || isStarted ) {
            isStarted = false;
            if( firstPriceManager != null ) firstPriceManager.stop();
            if( secondPriceManager != null ) secondPriceManager.stop();
            if( thirdPriceManager != null ) thirdPriceManager.stop();
            if( fourthPriceManager != null ) fourthPriceManager.stop();
        }
    }
}
