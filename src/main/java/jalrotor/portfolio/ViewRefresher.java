package jalrotor.portfolio;

/**
 * Tells the listeners of a portfolio model that its rows changed; runs on the event thread.
 */
class ViewRefresher implements Runnable
{
	final PortfolioTableModel model;

	ViewRefresher(PortfolioTableModel model)
	{
		this.model = model;
	}

	public void run()
	{
		model.fireTableDataChanged();
	}
}
