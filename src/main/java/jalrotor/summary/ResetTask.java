package jalrotor.summary;

/**
 * Drops every row of the summary model; it is queued with the updates, so updates posted before
 * it are applied first.
 */
class ResetTask implements Runnable {
	final SummaryTableModel model;

	ResetTask(SummaryTableModel model) {
		this.model = model;
	}

	public void run() {
		model.getSummaries().clear();
		model.fireTableDataChanged();
	}
}
