package jalrotor.summary;

import java.util.List;

import jalrotor.AccountUpdate;

import jutils.Callback;

/**
 * Takes the batches the summary model queued, in order: account updates are applied to the rows,
 * resets and other tasks are run.
 */
class UpdateConsumer implements Callback<List> {
	final SummaryTableModel model;

	/**
	 * The second argument is not used.
	 */
	UpdateConsumer(SummaryTableModel model, Object unused) {
		this.model = model;
	}

	public void onEvent(List batch) {
		for (int i = 0; i < batch.size(); i++) {
			Object item = batch.get(i);
			if (item instanceof AccountUpdate[]) {
				SummaryTableModel.applyUpdateOf(model, (AccountUpdate[]) item);
			} else if (item instanceof Runnable) {
				((Runnable) item).run();
			}
		}
	}
}
