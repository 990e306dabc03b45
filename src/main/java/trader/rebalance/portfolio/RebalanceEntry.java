package trader.rebalance.portfolio;

import jclient.Instrument2;

/**
 * A row of the rebalance portfolio: a position with the percentage of the portfolio it is to
 * reach. Double.MAX_VALUE marks a target that is not set.
 */
public interface RebalanceEntry {
    Instrument2 getOrder();

    double getTargetPercent();

    void setTargetPercent(double percent);

    /** Works out the order that brings the position to its target. */
    void update();
}
