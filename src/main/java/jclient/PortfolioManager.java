package jclient;

import java.util.Iterator;

import brabeto.PortfolioBase;
import brabeto.RealPortfolio;

import trader.account.PositionMap;

/**
 * The portfolio of the session's real accounts and the currency positions held in them: the
 * summary that the default account type shows. The manager is its own position source.
 */
public class PortfolioManager {

    private final PortfolioBase summary = new RealPortfolio();

    /** The portfolio of the real accounts. */
    public PortfolioBase getSummary() {
        return summary;
    }

    /** Where the currency positions come from: the manager. */
    public PortfolioManager getPositionSource() {
        return this;
    }

    /** The currency positions of the real accounts: those of the session's account summary. */
    public PositionMap getPositionMap() {
        return AppContext.getInstance().getSummary().getPositions();
    }

    /** The positions are asked for again: the session asks the server for the account's data. */
    public void refresh() {
        AppContext.getInstance().requestAccountData();
    }

    /** The positions of the portfolio, one request row each. */
    public Iterator requestIterator() {
        return summary.positions();
    }
}
