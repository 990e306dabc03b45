package jalrotor.portfolio;

/**
 * Starts dragging the portfolio rows out of the table when the mouse is dragged over it: the
 * table's PortfolioDragListener, under the name the table creates it by.
 */
class PortfolioMouseHandler extends PortfolioDragListener
{
	PortfolioMouseHandler(PortfolioTable table)
	{
		super(table);
	}
}
