package jalrotor.portfolio;

/**
 * Stores a portfolio view's include-all choice in its account type once the rows have settled;
 * the model runs it through a debouncer, so a burst of changes stores once.
 */
class SaveTask implements Runnable
{
	final PortfolioTableModel model;

	SaveTask(PortfolioTableModel model)
	{
		this.model = model;
	}

	public void run()
	{
		if (model.getSettings().isEnabled() != model.isIncludeAll())
			model.getSettings().setEnabled(model.isIncludeAll());
	}
}
