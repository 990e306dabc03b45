package jalrotor.summary;

/**
 * Applies the account chosen in the summary panel to its filter; the panel runs it through a throttle.
 */
class RefreshTask implements Runnable {
	final SummaryPanel panel;

	RefreshTask(SummaryPanel panel) {
		this.panel = panel;
	}

	public void run() {
		panel.applyFilter();
	}
}
