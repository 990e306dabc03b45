/*
 * Runnable that calls update on the given PortfolioModel when run.
 */
package trader.order;

import portfolio.PortfolioModel;

class PortfolioUpdater implements Runnable {
    final PortfolioModel portfolio;
    final OrderManager manager;

    PortfolioUpdater(OrderManager manager, PortfolioModel portfolio) {
        this.manager = manager;
        this.portfolio = portfolio;
    }

    public void run() {
        this.portfolio.update();
    }
}
