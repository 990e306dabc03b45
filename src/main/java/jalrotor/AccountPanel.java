package jalrotor;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import jalrotor.marketvalue.MarketValuePanel;
import jalrotor.portfolio.PortfolioHost;

/**
 * The views of one account type in the account window: market values per currency over the FX
 * portfolio and the portfolio. The FX portfolio may be missing.
 */
@SuppressWarnings("serial")
public class AccountPanel extends JPanel {
    private final MarketValuePanel marketValue;
    private final PortfolioHost fxPortfolio;
    private final PortfolioHost portfolio;

    public AccountPanel(MarketValuePanel marketValue, PortfolioHost fxPortfolio, PortfolioHost portfolio) {
        super(new BorderLayout());
        this.marketValue = marketValue;
        this.fxPortfolio = fxPortfolio;
        this.portfolio = portfolio;
        JPanel portfolios = new JPanel(new BorderLayout());
        if (fxPortfolio != null) {
            portfolios.add(fxPortfolio, BorderLayout.NORTH);
        }
        portfolios.add(portfolio, BorderLayout.CENTER);
        add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, marketValue, portfolios), BorderLayout.CENTER);
    }

    public MarketValuePanel getMarketValue() {
        return marketValue;
    }

    public PortfolioHost getFxPortfolio() {
        return fxPortfolio;
    }

    public PortfolioHost getPortfolio() {
        return portfolio;
    }

    /** Adds a ticker for every position of the portfolio. */
    public void onCreateAllTickers() {
        jalrotor.portfolio.PortfolioTable table = portfolio.getTable();
        table.selectAll();
        table.onTicker();
    }
}
