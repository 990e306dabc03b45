package portfolio;

/**
 * A portfolio as a view shows it, brought up to date once the orders that change it have been
 * processed.
 */
public interface PortfolioModel
{
    /**
     * Reads the positions again and tells the listeners of the portfolio.
     */
    void update();
}
