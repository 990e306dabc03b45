package jalrotor.summary;

/**
 * Runs when the summary filter takes another account: the rows of the accounts before are dropped, so only the new account's rows come in, and the account window takes that account.
 */
class FilterCallback implements Runnable {
	final SummaryPanel panel;

	FilterCallback(SummaryPanel panel) {
		this.panel = panel;
	}

	public void run() {
		SummaryPanel.getTableModelOf(panel).onReset();
		// the account window shows the account chosen
		SummaryPanel.getProviderOf(panel).showAccount(panel.getSelectedAccount());
	}
}
