package jalrotor.portfolio;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import portfolio.PortfolioEvent;

/**
 * Listens to the portfolio summary of a model: a changed position is applied to the model's rows,
 * any other change refreshes the view.
 */
class ChangeHandler implements ChangeListener
{
	final PortfolioTableModel model;

	ChangeHandler(PortfolioTableModel model)
	{
		this.model = model;
	}

	public void stateChanged(ChangeEvent e)
	{
		if (e instanceof PortfolioEvent && ((PortfolioEvent) e).getContract() != null)
		{
			PortfolioTableModel.applyUpdate(model, ((PortfolioEvent) e).getContract());
			model.scheduleRefresh();
			return;
		}
		model.scheduleRefresh();
	}
}
