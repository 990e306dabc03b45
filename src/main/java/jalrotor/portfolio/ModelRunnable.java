package jalrotor.portfolio;

/**
 * Runs after a portfolio table got a new model: the selection belongs to the new rows now, so the
 * ticker action is brought in line with it.
 */
class ModelRunnable implements Runnable
{
	final PortfolioTable table;

	ModelRunnable(PortfolioTable table)
	{
		this.table = table;
	}

	public void run()
	{
		PortfolioTable.selectionChanged(table);
	}
}
