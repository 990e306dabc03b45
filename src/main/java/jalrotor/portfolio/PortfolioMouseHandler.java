package jalrotor.portfolio;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Starts dragging the portfolio rows out of the table when the mouse is dragged over it.
 */
class PortfolioMouseHandler extends MouseMotionAdapter
{
	final PortfolioTable table;

	PortfolioMouseHandler(PortfolioTable table)
	{
		this.table = table;
	}

	@Override
	public void mouseDragged(MouseEvent event)
	{
		PortfolioTable.getDragHandler(table).onMouseDragged(event);
	}
}
