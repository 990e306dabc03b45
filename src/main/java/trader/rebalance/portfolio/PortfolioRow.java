package trader.rebalance.portfolio;

import jclient.Instrument2;

/**
 * A row of a portfolio whose values the summary cells add up.
 */
public interface PortfolioRow {
    Instrument2 getOrder();
}
