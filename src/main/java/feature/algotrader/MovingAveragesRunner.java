/*
 * Decides whether a moving-averages condition holds by comparing two live prices. start creates
 * and starts two price sources that share one PriceHandler. evaluate computes the relative gap
 * between the two prices. stop halts the sources and clears the averages stored on the condition.
 * The static accessors expose the sources and the condition to other classes in the package.
 */
package feature.algotrader;

import jclient.Instrument2;

public class MovingAveragesRunner
{
    private PriceSource             firstManager;
    private PriceSource             secondManager;
    private final AlgoContent       content;
    private final MovingAveragesCondition condition;
    private boolean                 started;

    public MovingAveragesRunner(final AlgoContent algocontent, final MovingAveragesCondition movingaveragescondition) {
        firstManager = null;
        secondManager = null;
        started = false;
        content = algocontent;
        condition = movingaveragescondition;
    }

    /**
     * A disabled condition, or one whose sources were never created, is reported as satisfied.
     */
    public boolean evaluate() {
        if( AlgoTab.disabled || ( !condition.isEnabled() || firstManager == null || secondManager == null ) ) {
            condition.setSatisfied(true);
            return condition.isSatisfied();
        }
        final double value = firstManager.getPrice();
        final double value2 = secondManager.getPrice();
        // Double.MAX_VALUE means a price is not known yet, and in that case the condition fails.
        if( value == Double.MAX_VALUE || value2 == Double.MAX_VALUE ) {
            condition.setSatisfied(false);
            return condition.isSatisfied();
        }
        // Example: prices of 102 and 100 give (102 - 100) / 100 = 0.02. With isAbove and a
        // threshold of 0.01 the condition holds, because 0.02 > 0.01. Without isAbove the gap must
        // fall below -0.01, as it does for 98 against 100, which gives -0.02.
        final double value3 = (value - value2) / value2;
        boolean flag;
        if( condition.isAbove() ) {
            final double f = condition.getThreshold();
            flag = value3 > f;
        }
        else {
            final double f2 = -condition.getThreshold();
            flag = value3 < f2;
        }
        condition.setSatisfied(flag);
        return condition.isSatisfied();
    }

    public void start() {
        if( AlgoTab.disabled || !started ) {
            // A disabled condition returns before started is set, so a later start checks the
            // condition again.
            if( !condition.isEnabled() ) {
                return;
            }
            started = true;
            // an unset instrument falls back to the algo's own contract
            final Instrument2 firstInstrument;
            if( Instrument2.isEmpty(condition.getFirstPrice().getInstrument()) ) {
                firstInstrument = content.getContract();
            }
            else {
                firstInstrument = condition.getFirstPrice().getInstrument();
            }
            final Instrument2 secondInstrument;
            if( Instrument2.isEmpty(condition.getSecondPrice().getInstrument()) ) {
                secondInstrument = content.getContract();
            }
            else {
                secondInstrument = condition.getSecondPrice().getInstrument();
            }
            // Both sources report to a single PriceHandler built around this runner.
            final PriceListener listener = new PriceHandler(this);
            firstManager = AlgoFactory.create(content, listener, firstInstrument, condition.getFirstPrice(), content.isOutsideRth());
            secondManager = AlgoFactory.create(content, listener, secondInstrument, condition.getSecondPrice(), content.isOutsideRth());
            firstManager.start();
            secondManager.start();
        }
    }

    public void stop() {
        if( AlgoTab.disabled || started ) {
            started = false;
            if( firstManager != null ) {
                firstManager.stop();
            }
            if( secondManager != null ) {
                secondManager.stop();
            }
            // Both averages are reset to Double.MAX_VALUE, the package's marker for an unknown
            // value.
            condition.setFirstAverage(Double.MAX_VALUE);
            condition.setSecondAverage(Double.MAX_VALUE);
        }
    }

    static PriceSource getFirst(final MovingAveragesRunner movingaveragesrunner) {
        return movingaveragesrunner.firstManager;
    }

    static MovingAveragesCondition getCondition(final MovingAveragesRunner movingaveragesrunner) {
        return movingaveragesrunner.condition;
    }

    static PriceSource getSecond(final MovingAveragesRunner movingaveragesrunner) {
        return movingaveragesrunner.secondManager;
    }
}
