package lannovio;

/**
 * Refreshes the view of a book window on the event thread. A window disposed in the meantime has
 * no view left and is skipped.
 */
class ViewRefreshTask implements Runnable
{
	final BaseBookWindow owner;

	ViewRefreshTask(BaseBookWindow owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		BookWindow window = owner.getWindow();
		if (window != null)
		{
			window.refresh();
		}
	}
}
