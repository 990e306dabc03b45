/*
 * Completes a position's contract lookup: on success it ties the instrument to the portfolio and
 * stores it on the position, and on error it only logs. Either way PortfolioBase.positionResolved
 * is called afterwards.
 */
package brabeto;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

class PositionCallback implements trader.common.data.PositionCallback {

    public void onContract(Instrument2 x) {
        x.setPortfolio(portfolio);
        position.setContractDetails(x);
        PortfolioBase.positionResolved(portfolio, position);
    }

    public void onError(String s) {
        AdjustmentSettings.log("Error: no EC for position " + position.getConid());
        PortfolioBase.positionResolved(portfolio, position);
    }

    PositionCallback(PortfolioBase owner, ExpandRequest pos) {
        portfolio = owner;
        position = pos;
    }

    final PortfolioBase portfolio;
    final ExpandRequest position;
}
