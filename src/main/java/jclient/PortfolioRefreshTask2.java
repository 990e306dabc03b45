package jclient;

import portfolio.PortfolioModel;

/**
 * Runnable wrapper so a portfolio refresh can be queued to run later.
 */
class PortfolioRefreshTask2 implements Runnable
{   
    final PortfolioModel portfolio;    
    
    final ClosePositionProcessor owner;
    
    PortfolioRefreshTask2( ClosePositionProcessor owner,
        PortfolioModel portfolio )
    {
        this.owner = owner;
        this.portfolio = portfolio;
    }

    public void run()
    { portfolio.refresh(); }
}
