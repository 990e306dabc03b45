/*
 * Arranges a standard portfolio layout and a market value layout twice each, and checks the column
 * count after the second pass equals the count after the first.
 */
package jalrotor.portfolio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jalrotor.marketvalue.MarketValueFactory;
import jalrotor.marketvalue.MarketValueLayout;

public class ArrangeColumnsTest {

    /** Each settings load arranges the layouts again: columns already there are not added twice. */
    @Test
    public void arrangingALayoutAgainKeepsItsColumns() {
        PortfolioLayout portfolio = PortfolioFactory.createLayout(PortfolioType.STANDARD);
        portfolio.arrangeColumns();
        // Counting after the first pass lets that pass add columns; only a repeat must add none.
        int columns = portfolio.size();
        portfolio.arrangeColumns();
        assertEquals(columns, portfolio.size());

        // Same check for the market value layout, made fresh from its own factory.
        MarketValueLayout marketValue = MarketValueFactory.createLayout();
        marketValue.arrangeColumns();
        int values = marketValue.size();
        marketValue.arrangeColumns();
        assertEquals(values, marketValue.size());
    }
}
