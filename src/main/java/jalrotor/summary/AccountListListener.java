package jalrotor.summary;

import jutils.AdjustmentSettings;

import trader.account.ValueListener;

/**
 * Rebuilds the account chooser of the summary panel when the account list changes; the rebuild runs on the event thread.
 */
class AccountListListener implements ValueListener {
	final SummaryPanel panel;

	AccountListListener(SummaryPanel panel) {
		this.panel = panel;
	}

	public void valueChanged() {
		AdjustmentSettings.runOnEdt(new Runnable() {
			public void run() {
				SummaryPanel.refreshAccountsOf(panel);
			}
		});
	}
}
