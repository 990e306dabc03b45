package portfolio;

/**
 * Told which positions are to be closed once the user has confirmed them.
 */
public interface PositionCloseListener extends PortfolioListener
{
}
