package jalrotor.portfolio;

/**
 * Tells the listeners of a portfolio model that the values of its rows changed; runs on the event
 * thread. The rows added or taken away have been told of already, so the view keeps its selection
 * (the rows a popup menu acts on).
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
		if (model.getRowCount() > 0) {
			model.fireTableRowsUpdated(0, model.getRowCount() - 1);
		}
	}
}
