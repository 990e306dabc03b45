package jalrotor.portfolio;

/**
 * Finishes opening a portfolio table on the event thread: brings the ticker action in line with
 * the selection as it stands once the table is open.
 */
class InitRunnable implements Runnable
{
	final PortfolioTable table;

	InitRunnable(PortfolioTable table)
	{
		this.table = table;
	}

	public void run()
	{
		PortfolioTable.selectionChanged(table);
	}
}
