package jalrotor.summary;

/**
 * Runs when the summary filter takes another account: the rows of the accounts before are dropped, so only the new account's rows come in.
 */
class FilterCallback implements Runnable {
	final SummaryPanel panel;

	FilterCallback(SummaryPanel panel) {
		this.panel = panel;
	}

	public void run() {
		SummaryPanel.getTableModelOf(panel).onReset();
	}
}
