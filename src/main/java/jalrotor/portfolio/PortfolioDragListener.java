/*
 * Forwards every mouse drag on the portfolio table to the drag handler that
 * PortfolioTable.getDragHandler returns for the owning table.
 */
package jalrotor.portfolio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class PortfolioDragListener extends MouseMotionAdapter
{
	PortfolioDragListener(PortfolioTable table)
	{
		owner = table;
	}


	@Override
	public void mouseDragged(MouseEvent event)
	{
		PortfolioTable.getDragHandler(owner).onMouseDragged(event);
	}


	final PortfolioTable owner;
}
