package portfolio;

import talrenex.Contract;

/**
 * Receives each position report of the portfolio.
 */
public interface PortfolioUpdateListener
{
    void handlePortfolioUpdate(Contract contract);
}
